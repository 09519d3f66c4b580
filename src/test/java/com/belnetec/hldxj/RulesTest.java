/*
 * Calls HttpApi directly, without an activity, to check its rules. These cover when a token is
 * needed and where it comes from, how stored fields fill a caller's blanks, and that async replies
 * reach the callback on the main thread with a false success sent to onError. Other tests check
 * that AesCipher round-trips text and that each response parser turns malformed data into one
 * onError. Rec gathers the callback results these assertions read.
 */
package com.belnetec.hldxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.network.request.CarAdCallback;
import app.network.request.CarShopListCallback;
import app.network.request.CreativeListCallback;
import app.network.request.DataStringCallback;
import app.network.request.HttpApi;
import app.network.request.PassThroughCallback;
import app.network.request.SignInCallback;

import c.h.a.callbacks.Callback;
import c.h.a.util.AesCipher;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.model.Co;

import common.util.AppUtils;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;

import stubserver.ApiServer;

public class RulesTest extends TestSupport {

    /** Records "ok:DATA" and "error:MESSAGE", and whether each came on the main thread. */
    static class Rec implements Callback {
        /**
         * A copy-on-write list, because callbacks may add from another thread while the test
         * thread reads.
         */
        final List<String> log = new CopyOnWriteArrayList<>();
        boolean offMain;

        public void onSuccess(Object data) {
            add("ok:" + data);
        }

        public void onError(String msg) {
            add("error:" + msg);
        }

        void add(String entry) {
            // The or-assignment keeps a single off-main call recorded even if later calls come on
            // the main thread.
            offMain |= Thread.currentThread() != Looper.getMainLooper().getThread();
            log.add(entry);
        }
    }

    @Test
    public void tokenRuleAndStoredFields() throws Exception {
        // No token stored: a caller's token doesn't count, nothing is sent, no callback runs.
        AppUtils.putPrefObject("mobile", "13800000001");
        AppUtils.putPrefObject("username", "stored");
        // Returns null with no token stored, even though the caller supplied one.
        assertNull(HttpApi.requestSync("/user/getUserInfo", new Co().set("token", "forged")));
        App.executorService = Executors.newSingleThreadExecutor(); // runs the two tasks in order
        try {
            Rec rec = new Rec();
            HttpApi.requestAsync("/user/getUserInfo", new Co(), rec);
            Co blanks = new Co().set("username", "mine");
            HttpApi.requestAsync("/user/sendSignInAuthCode", blanks, rec);
            // Both tasks run in order on the single thread, so once an entry is logged the
            // getUserInfo task has already finished.
            waitFor(() -> !rec.log.isEmpty());
            // Only one entry means the token-needing call ran no callback at all.
            assertEquals(1, rec.log.size());
            assertTrue(rec.log.get(0).startsWith("ok:"));
            // The no-token path was sent, the stored mobile filling the blank, the caller's username kept.
            assertNotNull(ApiServer.codeFor("13800000001"));
            // A username the caller supplied is not overwritten by the stored one.
            assertEquals("mine", blanks.getString("username"));
        } finally {
            App.executorService.shutdown();
            App.executorService = null;
        }
        Co own = new Co().set("mobile", "13900000002");
        // The caller's own mobile is kept rather than replaced by the stored one.
        HttpApi.requestSync("/user/sendSignInAuthCode", own);
        assertNotNull(ApiServer.codeFor("13900000002"));
        // The blank username is filled from the stored value, into the caller's own Co.
        assertEquals("stored", own.getString("username"));
        // Signed in: the stored token replaces the caller's.
        signIn("13900000003");
        Co reply = JSON.parseObject(HttpApi.requestSync("/user/getUserInfo", new Co().set("token", "forged")), Co.class);
        // Succeeds although "forged" was passed, so the stored token was sent in its place.
        assertTrue(reply.getBoolean("success"));
    }

    @Test
    public void falseSuccessReachesOnErrorOnMainThread() {
        Rec rec = new Rec();
        // 123456 is not the code ApiServer issued for this mobile, so the server answers success
        // false.
        Co params = new Co().set("mobile", "13800000004").set("authCode", "123456");
        HttpApi.requestAsync("/user/signIn", params, rec);
        waitFor(() -> !rec.log.isEmpty());
        // A reply with success false reaches onError with the server's message.
        assertEquals(List.of("error:验证码错误"), rec.log);
        // The callback runs on the main thread.
        assertFalse(rec.offMain);
    }

    @Test
    public void aesRoundTrip() throws Exception {
        String text = "{\"name\":\"学员张三\",\"city\":\"北京\"}";
        String encrypted = AesCipher.encrypt(text);
        // The ciphertext must differ from the text and decrypt back to it exactly, Chinese
        // characters included.
        assertNotEquals(text, encrypted);
        assertEquals(text, AesCipher.decrypt(encrypted));
    }

    @Test
    public void callbacksPassErrorsAndData() {
        // Both "data" and "user" hold non-JSON text, so each parser fails whichever of the two
        // keys it reads.
        Co bad = new Co().set("data", "not json").set("user", "not json");
        List<Function<Callback, Callback>> parsers = List.of(CarAdCallback::new, CarShopListCallback::new,
                CreativeListCallback::new, SignInCallback::new);
        for (Function<Callback, Callback> parser : parsers) {
            Rec rec = new Rec();
            // Each parser must turn the bad reply into exactly one onError, without throwing and
            // without an onSuccess.
            parser.apply(rec).onSuccess(bad);
            assertEquals(1, rec.log.size());
            assertTrue(rec.log.get(0), rec.log.get(0).startsWith("error:"));
        }
        Rec rec = new Rec();
        // DataStringCallback passes on the data field's string, and PassThroughCallback passes on
        // the error message unchanged.
        new DataStringCallback(rec).onSuccess(new Co().set("data", "abc"));
        new PassThroughCallback(rec).onError("boom");
        assertEquals(List.of("ok:abc", "error:boom"), rec.log);
    }
}

package com.belnetec.hldxj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.network.request.HttpApi;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.SignInDialog;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.SignInResp;

import common.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Runs each test against a fresh stand-in API server, with HttpApi's address pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(0);
        System.setProperty("hldxj.api", ApiServer.url());
        SignInDialog.instance = null;
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive from the request threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request sent so far is answered and its reply delivered. */
    public static void allAnswered() throws InterruptedException {
        ExecutorService pool = App.executorService;
        App.executorService = null;
        pool.shutdown();
        if (!pool.awaitTermination(10, TimeUnit.SECONDS)) {
            throw new AssertionError("requests still running");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a toast with this text was shown. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in with the code the server sent, and stores what LoginCallback stores. */
    public static SignInResp signIn(String mobile) throws Exception {
        HttpApi.requestSync("/user/sendSignInAuthCode", new Co().set("mobile", mobile));
        Co params = new Co().set("mobile", mobile).set("authCode", ApiServer.codeFor(mobile));
        SignInResp resp = JSON.parseObject(HttpApi.requestSync("/user/signIn", params), SignInResp.class);
        AppUtils.putPrefObject("user", resp.getUser());
        AppUtils.putPrefObject("token", resp.getToken());
        AppUtils.putPrefObject("mobile", mobile);
        AppUtils.putPrefObject("username", resp.getUser().getUsername());
        return resp;
    }

    /** Starts the activity of an intent that another activity started. */
    public static <T extends android.app.Activity> T startNext(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The fragment shown under this tag, of the given type, or null. */
    public static <T extends Fragment> T fragment(MainActivity activity, String tag) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The view of the row at this position, once the list has laid its rows out. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        waitFor(() -> !list.isLayoutRequested());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

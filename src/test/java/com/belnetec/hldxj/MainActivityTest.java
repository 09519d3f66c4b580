/*
 * Drives MainActivity through Robolectric against ApiServer and covers these flows: the update
 * check at start, sign-in by code or by stored token, coupon drawing, WeChat sharing with its
 * reward, logout, and dialogs rebuilt after their host is remade. Each test writes the app's
 * versionCode into the shadow package manager before setup. As the tests show, 0 gives a forced
 * update, 1 an optional one and 2 none, and sign-in waits on that dialog. The helpers build on
 * each other: launch builds the activity, start also waits for the update reply, and signedIn
 * first stores a sign-in so the activity signs in by itself. Replies arrive asynchronously, so
 * checks poll through waitFor and waitForToast.
 */
package com.belnetec.hldxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.network.request.HttpApi;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.base.BaseActivity;
import com.belnetec.hldxj.dialog.ConfirmExitDialog;
import com.belnetec.hldxj.dialog.DrawCouponDialog;
import com.belnetec.hldxj.dialog.ImageViewerDialog;
import com.belnetec.hldxj.dialog.ShareOkDialog;
import com.belnetec.hldxj.dialog.SignInDialog;
import com.belnetec.hldxj.dialog.StudentRegisterDialog;
import com.belnetec.hldxj.dialog.UpdateDialog;
import com.belnetec.hldxj.fragment.MainTabFragment;
import com.belnetec.hldxj.fragment.UserFragment;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.User;
import com.belnetec.hldxj.widget.CouponView;
import com.belnetec.hldxj.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import common.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

public class MainActivityTest extends TestSupport {
    /**
     * Mobile used by most sign-ins here; the username expected back from getUserInfo ends in these
     * same four digits.
     */
    static final String MOBILE = "13800001234";

    /** Starts MainActivity as an app of this versionCode and waits for the update check's reply. */
    static MainActivity start(int versionCode) {
        MainActivity activity = launch(versionCode).get();
        // A null loadingDialog is taken as the sign that the update check has answered.
        waitFor(() -> activity.loadingDialog == null);
        return activity;
    }

    static ActivityController<MainActivity> launch(int versionCode) {
        Context app = RuntimeEnvironment.getApplication();
        // Must be written before setup, because the activity's start-up update check compares
        // against this number.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** As the fragment manager does for a remade activity: the dialog's class made anew, handed its saved state. */
    static <T extends DialogFragment> T madeAgain(T shown, String tag, AppCompatActivity host) throws Exception {
        // The shown dialog's manager state is saved and restored into the new host's manager, so a
        // fresh instance finds saved state as after a real recreate.
        Bundle saved = new Bundle();
        shown.mFragmentManager.save(saved);
        host.getSupportFragmentManager().restore(saved);
        // Reflection needs a public no-argument constructor; without one this throws and the test
        // fails. Anything handed only to the first instance's constructor survives only if the
        // dialog saved it.
        T again = (T) shown.getClass().getConstructor().newInstance();
        again.show(host.getSupportFragmentManager(), tag);
        return again;
    }

    @Test
    public void dialogsAreMadeAgainFromTheirSavedState() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity next = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UpdateDialog update = new UpdateDialog();
        // forceUpdate true must still hide the cancel button in the rebuilt copy, and the message
        // text must come back unchanged.
        update.args = new Co().set("forceUpdate", true).set("message", "新版本 9.9");
        update.show(host.getSupportFragmentManager(), "updateDialog");
        update = madeAgain(update, "updateDialog", next);
        assertEquals("新版本 9.9", ((TextView) update.mDialog.findViewById(R.id.messageView)).getText().toString());
        assertEquals(View.GONE, update.mDialog.findViewById(R.id.cancel).getVisibility());

        // The register type goes only to the constructor, so the assertions below prove it passed
        // through saved state; groupRegister is the type that shows the add button.
        StudentRegisterDialog register = new StudentRegisterDialog("groupRegister");
        register.show(host.getSupportFragmentManager(), "registerDialog");
        register = madeAgain(register, "registerDialog", next);
        assertEquals("groupRegister", register.registerLayout.registerType);
        assertEquals(View.VISIBLE, register.registerLayout.addButton.getVisibility());

        ImageViewerDialog viewer = new ImageViewerDialog(ApiServer.url().replace("/app", "/files/shop.png"));
        viewer.show(host.getSupportFragmentManager(), "imageViewer");
        assertEquals(viewer.imageUrl, madeAgain(viewer, "imageViewer", next).imageUrl);

        // A sign-in dialog made again is the one shown and tells its activity.
        MainActivity activity = start(0);
        SignInDialog.showSignIn(host.getSupportFragmentManager(), (MainActivity.LoginListener) resp -> { });
        // Rebuilt into the MainActivity, not into host, so the listener check below has a
        // MainActivity to compare against.
        SignInDialog signIn = madeAgain(SignInDialog.instance, "signInDialog", activity);
        assertSame(signIn, SignInDialog.instance);
        // The rebuilt dialog must take its listener from the new host's signInListener, not keep
        // the lambda passed to showSignIn.
        assertSame(activity.signInListener, signIn.listener);
    }

    @Test
    public void signInShowsAgainInAMadeAgainActivity() {
        // Version 2 offers no update and nothing is stored, so the sign-in form appears straight
        // away.
        ActivityController<MainActivity> controller = launch(2);
        waitFor(() -> fragment(controller.get(), "signInDialog") != null);
        // recreate destroys and rebuilds the activity, and controller.get() then returns the new
        // one, so the lookups below read the rebuilt activity.
        controller.recreate();
        waitFor(() -> fragment(controller.get(), "signInDialog") != null);
        // The static instance must point at the dialog in the rebuilt activity, not at the one
        // left in the destroyed activity.
        assertSame(fragment(controller.get(), "signInDialog"), SignInDialog.instance);
    }

    /** With a stored sign-in and no update, MainActivity signs in on its own. */
    static MainActivity signedIn() throws Exception {
        // Stores a token and user first, so the version-2 start signs in without showing the form
        // for long.
        signIn(MOBILE);
        MainActivity activity = start(2);
        waitFor(() -> SignInDialog.instance == null);
        return activity;
    }

    /** True once the home page reloaded with the server's four news lines (and three dividers). */
    static boolean newsShown(MainActivity activity) {
        // Four news entries with a divider between each two give 4 + 3 = 7 children; any other
        // count, such as before the reload, reads false.
        return ((MainTabFragment) activity.fragments.get(0)).newsContainer.getChildCount() == 7;
    }

    @Test
    public void signInByCodeAfterTheUpdateDialog() throws Exception {
        MainActivity activity = start(1);
        UpdateDialog update = fragment(activity, "updateDialog");
        // With an optional update shown, sign-in waits until that dialog is closed.
        assertNull(SignInDialog.instance);
        update.mDialog.findViewById(R.id.cancel).performClick();
        assertNull(fragment(activity, "updateDialog"));

        SignInDialog dialog = fragment(activity, "signInDialog");
        dialog.mobileInput.setText(MOBILE);
        dialog.sendCodeButton.performClick();
        // The button turns disabled as soon as the code is requested, before the server's reply.
        assertFalse(dialog.sendCodeButton.isEnabled());
        waitForToast("验证码发送成功！");
        // The countdown label starts at 59 right after the success toast.
        assertEquals("发送（59)", dialog.sendCodeButton.getText().toString());
        // After 59 more seconds the button is still disabled; two more seconds pass the last tick,
        // restoring the plain label and enabling the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(dialog.sendCodeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("发送", dialog.sendCodeButton.getText().toString());
        assertTrue(dialog.sendCodeButton.isEnabled());

        // codeFor returns the code ApiServer issued for this mobile, so the right code is typed.
        dialog.authCodeInput.setText(ApiServer.codeFor(MOBILE));
        dialog.signInButton.performClick();
        waitForToast("登录成功！");
        assertNull(fragment(activity, "signInDialog"));
        // A successful sign-in stores both the token and the user as JSON under "user".
        assertFalse(AppUtils.getPrefString("token").isEmpty());
        assertEquals(MOBILE, JSON.parseObject(AppUtils.getPrefString("user"), User.class).getMobile());
        waitFor(() -> newsShown(activity));
    }

    @Test
    public void storedTokenSignsInWithoutTheForm() throws Exception {
        User stored = signIn(MOBILE).getUser();
        // A stale name is stored so the later check proves getUserInfo's reply overwrote the
        // stored user.
        stored.setUsername("stale");
        AppUtils.putPrefObject("user", stored);
        // No update: sign-in comes at once and, with the stored token, asks getUserInfo itself.
        MainActivity activity = start(2);
        assertNull(fragment(activity, "updateDialog"));
        waitFor(() -> newsShown(activity));
        assertNull(SignInDialog.instance);
        assertNull(fragment(activity, "signInDialog"));
        // The username now comes from the server's record, not from the stale copy.
        assertEquals("学员1234", JSON.parseObject(AppUtils.getPrefString("user"), User.class).getUsername());
    }

    @Test
    public void forcedUpdateHasNoCancelAndDownloads() {
        MainActivity activity = start(0);
        UpdateDialog update = fragment(activity, "updateDialog");
        assertEquals(View.GONE, update.mDialog.findViewById(R.id.cancel).getVisibility());
        // The dialog's message starts with the version offered, 1.1.0, which also names the APK
        // below.
        assertTrue(((TextView) update.mDialog.findViewById(R.id.messageView)).getText().toString().startsWith("新版本 1.1.0"));

        update.mDialog.findViewById(R.id.okButton).performClick();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request reaches the download manager, for the APK under the server's files
        // path.
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(ApiServer.url().replace("/app", "/files/app-1.1.0.apk"),
                shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        // The forced update stays up, sign-in never comes.
        assertNotNull(fragment(activity, "updateDialog"));
        assertNull(SignInDialog.instance);
    }

    @Test
    public void couponsAreDrawnOnce() throws Exception {
        MainActivity activity = signedIn();
        // The coupon offer comes after the automatic sign-in, so the test waits for it to appear.
        waitFor(() -> fragment(activity, "drawCoupon") != null);
        DrawCouponDialog dialog = fragment(activity, "drawCoupon");
        // Three coupon views are shown; only the first two titles are checked.
        assertEquals(3, dialog.couponContainer.getChildCount());
        assertEquals("免费补考券", ((CouponView) dialog.couponContainer.getChildAt(0)).titleView.getText().toString());
        assertEquals("免费学车券", ((CouponView) dialog.couponContainer.getChildAt(1)).titleView.getText().toString());

        dialog.drawButton.performClick();
        waitForToast("领取成功, 请到【我的】页面查看！");
        assertNull(fragment(activity, "drawCoupon"));
        // The flag is stored per phone as the string "false", which is what stops later sign-ins
        // on this phone being offered coupons.
        assertEquals("false", AppUtils.getPrefString("canDrawCoupon"));
        // A direct synchronous call reads the server's record, using the token stored by the
        // sign-in.
        Co coupons = JSON.parseObject(HttpApi.requestSync("/user/getCoupons", new Co()), Co.class);
        assertEquals(2, coupons.getJSONArray("coupons").size());

        // A later sign-in on this phone, even of a user who has drawn nothing, is offered none.
        signIn("13800005678");
        MainActivity again = start(2);
        waitFor(() -> newsShown(again));
        // The absence is checked only after the news reload and allAnswered, not straight after
        // start.
        allAnswered();
        assertNull(fragment(again, "drawCoupon"));
    }

    @Test
    public void shareToBothScenesAndTheDailyReward() throws Exception {
        MainActivity activity = signedIn();
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        IWXAPI sdk = activity.wxApi;
        // A dynamic proxy records each sendReq request and still forwards every call to the real
        // SDK object, so sharing behaves as before while the test sees what was sent.
        activity.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.invoke(sdk, args);
                });
        int[] options = {R.id.shareSession, R.id.shareTimeline};
        // Scene 0 is chosen through shareSession and scene 1 through shareTimeline, and each
        // request's scene must equal its loop index.
        for (int scene = 0; scene < 2; scene++) {
            activity.showSharePopup();
            // The window dims to half while the popup shows and returns to full once an option is
            // picked.
            assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(options[scene]).performClick();
            assertFalse(popup.isShowing());
            assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
            assertEquals(scene, sent.get(scene).scene);
            assertTrue(sent.get(scene).checkArgs());
        }

        // The first reported share earns the reward: a ShareOkDialog with amount 1000, shown as
        // 10.00, i.e. hundredths (1000 / 100 = 10.00).
        wechatReports(sent.get(0).transaction);
        waitFor(() -> fragment(activity, "ok") != null);
        ShareOkDialog ok = fragment(activity, "ok");
        assertEquals(Integer.valueOf(1000), ok.amount);
        assertTrue(((TextView) ok.mDialog.findViewById(R.id.tipsWords)).getText().toString().contains("10.00"));
        ok.mDialog.findViewById(R.id.viewMine).performClick();
        // Idling 100 ms lets the page switch that viewMine triggers run; page 4 is the user page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, activity.viewPager.getCurrentItem());

        // A second report brings only a toast and no reward dialog.
        wechatReports(sent.get(1).transaction);
        waitForToast("分享成功！");
        assertNull(fragment(activity, "ok"));
    }

    /** WeChat's report of a done share, delivered to the app's WXEntryActivity as WeChat builds it. */
    static void wechatReports(String transaction) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // errCode 0 is the SDK's success code.
        resp.errCode = 0;
        resp.transaction = transaction;
        Bundle extras = new Bundle();
        // The response is flattened into extras, and the token, content, SDK version, package and
        // checksum extras are added.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + MainActivity.APP_ID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT,
                        ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME));
        // Setup runs WXEntryActivity's onCreate, where the intent is handled, the same way an
        // incoming intent from WeChat would be.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void logoutAsksAndShowsSignInAgain() throws Exception {
        MainActivity activity = signedIn();
        activity.viewPager.setCurrentItem(4);
        UserFragment user = (UserFragment) activity.fragments.get(4);
        // Waits until the user page shows the signed-in mobile, so logout acts on a loaded page.
        waitFor(() -> MOBILE.equals(user.mobileView.getText().toString()));

        user.logoutView.performClick();
        // The exit confirmation uses the tag "ok", the same tag ShareOkDialog uses.
        ConfirmExitDialog confirm = fragment(activity, "ok");
        confirm.mDialog.findViewById(R.id.ok).performClick();
        // Logout clears the stored token to an empty string, not to null.
        assertEquals("", AppUtils.getPrefString("token"));
        assertNull(fragment(activity, "ok"));
        SignInDialog signIn = fragment(activity, "signInDialog");
        // The sign-in dialog must be visible and not blocked by a loading dialog, so the form can
        // be used at once.
        assertNull(signIn.loadingDialog);
        assertTrue(signIn.mDialog.isShowing());
    }
}

/*
 * Robolectric tests that open FragmentActivity with each kind of fragment against a stub API
 * server and check what the user sees. Each test signs in first, starts the page through a static
 * opener or the open helper, then waits for the asynchronous loads before asserting. They cover
 * the web page's title and its JavaScript bridge, paging a car shop's ads, using a coupon after
 * confirming, the empty and network-error views, and the price page's HTML.
 */
package com.belnetec.hldxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.request.HttpApi;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.activity.FragmentActivity;
import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.fragment.CarsFragment;
import com.belnetec.hldxj.fragment.CouponsFragment;
import com.belnetec.hldxj.fragment.PriceFragment;
import com.belnetec.hldxj.fragment.RegisterFragment;
import com.belnetec.hldxj.fragment.WebFragment;
import com.belnetec.hldxj.model.CarAd;
import com.belnetec.hldxj.model.CarShop;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.Coupon;
import com.belnetec.hldxj.view.JsBridge;

import common.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.ApiServer;

public class FragmentActivityTest extends TestSupport {

    /**
     * The intent uses the fragment name as the title too; setup runs the activity through onStart,
     * which is where a PriceFragment gets loaded.
     */
    private static FragmentActivity open(String fragmentName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fragmentName", fragmentName).putExtra("title", fragmentName);
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    @Test
    public void webPageTakesItsTitleAndAnswersTheBridge() throws Exception {
        signIn("13900000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentActivity.openWebPage(host, "帮助", "https://web-app.example/page/help.html");
        FragmentActivity page = startNext(host, FragmentActivity.class);
        WebFragment web = (WebFragment) page.fragment;
        ShadowWebView view = shadowOf(web.webView);
        assertEquals("https://web-app.example/page/help.html", view.getLastLoadedUrl());
        // Before any page title arrives, the bar shows the title from the intent.
        assertEquals("帮助", page.titleView.getText().toString());

        // A received page title reaches both the activity title and the bar through
        // onTitleChanged.
        view.getWebChromeClient().onReceivedTitle(web.webView, "学车帮助");
        assertEquals("学车帮助", page.getTitle().toString());
        assertEquals("学车帮助", page.titleView.getText().toString());

        // Starting the page at the loaded URL is what lets the bridge answer the requests below;
        // the last block starts another site's page to show the opposite.
        view.getWebViewClient().onPageStarted(web.webView, view.getLastLoadedUrl(), null);
        JsBridge app = (JsBridge) view.getJavascriptInterface("app");
        String reply = app.request("/getKvConfig", "{\"key\":\"RecentNews\"}");
        // The synchronous call returns the reply as JSON text; the stub server holds four entries
        // for "RecentNews".
        assertEquals(4, JSON.parseObject(reply).getJSONArray("data").size());
        app.requestAsync("/getKvConfig", "{\"key\":\"RecentNews\"}", "cb1");
        waitFor(() -> view.getLastEvaluatedJavascript() != null);
        // An asynchronous reply reaches the page as a call to onAppCallback with the callback id
        // and the reply object.
        assertTrue(view.getLastEvaluatedJavascript(), view.getLastEvaluatedJavascript()
                .matches("javascript:onAppCallback\\('cb1', \\{.*\"success\":true.*\\}\\)"));

        // Failures reach the page as replies with success false.
        assertEquals(400, JSON.parseObject(app.request("/getKvConfig", "{bad")).getIntValue("code"));
        // An unknown key fails on the server, and the page gets that message with success false.
        app.requestAsync("/getKvConfig", "{\"key\":\"None\"}", "cb2");
        waitFor(() -> view.getLastEvaluatedJavascript().contains("cb2"));
        assertTrue(view.getLastEvaluatedJavascript().contains("\"message\":\"no config None\""));
        assertTrue(view.getLastEvaluatedJavascript().contains("\"success\":false"));

        // A malformed request is answered on the main thread, not on the bridge's own.
        Thread bridge = new Thread(() -> app.requestAsync("/getKvConfig", "{bad", "cb3"));
        bridge.start();
        bridge.join();
        // Right after the other thread ends, the last script is still the cb2 reply, because the
        // cb3 reply waits on the main looper.
        assertTrue(view.getLastEvaluatedJavascript().contains("cb2"));
        shadowOf(Looper.getMainLooper()).idle();
        // Running the main looper delivers the cb3 reply.
        assertTrue(view.getLastEvaluatedJavascript().contains("cb3"));

        // Another site's page gets no requests, stored values or schemas.
        view.getWebViewClient().onPageStarted(web.webView, "https://pages.example/help", null);
        // For another site the request returns null, getSp returns null, setSp leaves the stored
        // token unchanged and openSchema returns false.
        assertNull(app.request("/getKvConfig", "{\"key\":\"RecentNews\"}"));
        assertNull(app.getSp("token"));
        app.setSp("token", "x");
        assertFalse(AppUtils.getPrefString("token").equals("x"));
        assertFalse(app.openSchema("weixin://"));
    }

    @Test
    public void carShopPagesItsAdsAndOpensAPicture() throws Exception {
        signIn("13900000002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentActivity.openCarShop(host, JSON.parseObject("{\"id\":3,\"name\":\"星驰新车 4S 店\"}", CarShop.class));
        FragmentActivity page = startNext(host, FragmentActivity.class);
        assertEquals("星驰新车 4S 店", page.titleView.getText().toString());
        CarsFragment cars = (CarsFragment) page.fragment;
        // The first page holds five ads, newest first, so id 7 is at the top.
        waitFor(() -> cars.adapter.data.size() == 5);
        assertEquals(7L, (long) ((CarAd) cars.adapter.data.get(0)).getId());

        row(cars.recyclerView, 0);
        // Position 5 lies past the five ads, so scrolling there brings in the second page, which
        // adds two ads ending with id 1.
        cars.recyclerView.scrollToPosition(5);
        waitFor(() -> cars.adapter.data.size() == 7);
        assertEquals(1L, (long) ((CarAd) cars.adapter.data.get(6)).getId());

        // Clicking an ad's picture opens a child fragment tagged "imageViewer".
        row(cars.recyclerView, 6).findViewById(R.id.iv_car_image).performClick();
        assertNotNull(cars.getChildFragmentManager().findFragmentByTag("imageViewer"));
    }

    @Test
    public void myCouponsAreUsedAfterConfirming() throws Exception {
        signIn("13900000003");
        // With none drawn yet, the reloaded list says so.
        CouponsFragment none = (CouponsFragment) open("MyCoupons").fragment;
        // Once every request is answered, row 0 holds the message for a user with no coupons.
        allAnswered();
        TextView message = row(none.recyclerView, 0).findViewById(R.id.message);
        assertEquals("您还未领取过现金券哦！", message.getText().toString());

        // Drawing coupons directly on the server, so a newly opened page lists two.
        HttpApi.requestSync("/user/drawCoupon", new Co());
        FragmentActivity page = open("MyCoupons");
        CouponsFragment coupons = (CouponsFragment) page.fragment;
        waitFor(() -> coupons.adapter.data.size() == 2);

        row(coupons.recyclerView, 0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("优惠券只能使用一次，您确定现在使用吗？", shadowOf(dialog).getMessage().toString());
        // Only the positive button of the confirmation dialog uses the coupon.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("使用成功！");
        // After use, the first coupon shows as used and the second stays unused.
        waitFor(() -> coupons.adapter.data.size() == 2 && ((Coupon) coupons.adapter.data.get(0)).getUsed());
        View used = row(coupons.recyclerView, 0);
        // A used row has the used background and a top padding of 12 dp.
        assertEquals(R.mipmap.coupon_used_bg, shadowOf(used.getBackground()).getCreatedFromResId());
        assertEquals(AppUtils.dpToPx(12), used.getPaddingTop());
        assertFalse(((Coupon) coupons.adapter.data.get(1)).getUsed());

        // A used coupon only says so.
        used.performClick();
        assertEquals("已使用", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the earlier one, so clicking a used coupon opens no new
        // dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shopWithoutAdsShowsEmptyThenNetworkErrorView() throws Exception {
        signIn("13900000006");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The stub server has no ads for the shop with id 1, so the list ends up empty.
        FragmentActivity.openCarShop(host, JSON.parseObject("{\"id\":1,\"name\":\"洁亮汽车美容\"}", CarShop.class));
        CarsFragment cars = (CarsFragment) startNext(host, FragmentActivity.class).fragment;
        waitFor(() -> !cars.refreshLayout.isRefreshing());
        TextView empty = (TextView) ((ViewGroup) row(cars.recyclerView, 0)).getChildAt(0);
        assertEquals("暂无内容，点击刷新", empty.getText().toString());

        // With the server stopped, the reload started by clicking the empty view fails and the
        // network-error view takes its place.
        ApiServer.stop();
        empty.performClick();
        waitFor(() -> !cars.refreshLayout.isRefreshing());
        TextView failed = (TextView) ((ViewGroup) row(cars.recyclerView, 0)).getChildAt(0);
        assertEquals("网络异常，点击重试", failed.getText().toString());
    }

    @Test
    public void pricePageShowsTheConfiguredHtml() throws Exception {
        signIn("13900000004");
        MainActivity activity = MainActivityTest.start(2);
        ((LinearLayout) activity.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        ((RegisterFragment) activity.fragments.get(1)).rootView.findViewById(R.id.drive_price).performClick();
        FragmentActivity page = startNext(activity, FragmentActivity.class);
        assertEquals("学车价格", page.titleView.getText().toString());
        PriceFragment price = (PriceFragment) page.fragment;
        ShadowWebView view = shadowOf(price.webView);
        // The HTML arrives only after FragmentActivity.onStart asks the PriceFragment to reload,
        // and it is loaded through loadDataWithBaseURL.
        waitFor(() -> view.getLastLoadDataWithBaseURL() != null);
        assertTrue(view.getLastLoadDataWithBaseURL().data.contains("<h3>学车价格（元/人）</h3>"));
    }
}

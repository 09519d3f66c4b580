/*
 * Each test signs in, starts MainActivity at versionCode 2 so no update is offered, and waits for
 * the home news. It then taps views and reads the result from the intent the shadow application
 * recorded, the latest popup, toasts or the pages' own fields. Web pages open in FragmentActivity
 * with title and url extras, which assertPage compares against HOME, LEARN or fixed addresses. The
 * car-market test edits ApiServer's static data through reflection to control paging. It then
 * points the app at a closed port, so the shop list shows its failure view and recovers on tap.
 */
package com.belnetec.hldxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.network.request.HttpApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnetec.hldxj.activity.FragmentActivity;
import com.belnetec.hldxj.activity.Ke23VideosActivity;
import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.ConfirmExitDialog;
import com.belnetec.hldxj.dialog.StudentRegisterDialog;
import com.belnetec.hldxj.fragment.CarsAdFragment;
import com.belnetec.hldxj.fragment.CouponsFragment;
import com.belnetec.hldxj.fragment.MainTabFragment;
import com.belnetec.hldxj.fragment.RegisterFragment;
import com.belnetec.hldxj.fragment.ShopListFragment;
import com.belnetec.hldxj.fragment.UserFragment;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.User;
import com.belnetec.hldxj.widget.StudentRegisterLayout;

import common.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import stubserver.ApiServer;

/** The five pages of MainActivity, driven through their buttons against the stand-in server. */
public class PagesTest extends TestSupport {
    /**
     * Base of the home page's web pages; the page file names are appended in the assertions.
     */
    static final String HOME = "https://web-app.driving.example/mainTabPages/";
    static final String LEARN = "https://web-app.driving.example/learnDrivePages/";

    /** MainActivity of a signed-in user (no update offered), once the auto sign-in loaded the home news. */
    MainActivity start() throws Exception {
        signIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // Version 2 means no update dialog, so the automatic sign-in with the stored token starts
        // at once.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabFragment home = (MainTabFragment) activity.fragments.get(0);
        // Any news child means the signed-in reply arrived; the exact count is checked where it
        // matters.
        waitFor(() -> home.newsContainer.getChildCount() > 0);
        return activity;
    }

    /** Taps the view and gives the intent it started. */
    static Intent tap(View root, int id) {
        root.findViewById(id).performClick();
        // If the tap started no activity this returns null, and assertPage then fails on it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertPage(Intent intent, String title, String url) {
        assertEquals(FragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The words of the view a shop list shows in place of shops. */
    static String shown(ShopListFragment list) {
        // Reads the first child of the list's first child; this only makes sense when the list
        // holds a single error or empty view instead of shop rows.
        return text(((ViewGroup) list.recyclerView.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void homeShowsNewsAndOpensItsPages() throws Exception {
        MainActivity activity = start();
        LinearLayout news = ((MainTabFragment) activity.fragments.get(0)).newsContainer;
        // Four news entries, a divider between each two.
        assertEquals(7, news.getChildCount());
        assertEquals("学员王**通过拼团报名，学车免单", text(news.getChildAt(0)));
        // Index 5 is the third divider, not a text entry.
        assertFalse(news.getChildAt(5) instanceof TextView);
        assertEquals("新学员报名即送免费学车券", text(news.getChildAt(6)));

        View root = activity.fragments.get(0).rootView;
        assertPage(tap(root, R.id.recommendButton), "驾校地址", HOME + "hangZhouJiaXiaoMap.html");
        // A press shrinks the button; a cancelled one, as when the page scrolls, lets it grow back.
        View recommend = root.findViewById(R.id.recommendButton);
        // obtain takes down time, event time, action, x, y and meta state; a second of idle lets
        // the scale animation finish.
        recommend.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0.8f, recommend.getScaleX(), 0f);
        recommend.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, recommend.getScaleX(), 0f);
        assertPage(tap(root, R.id.modeButton), "空降免单大奖", HOME + "free_learn_drive.html");
        assertPage(tap(root, R.id.makeMoneyButton), "赚钱绝招", HOME + "makeMoneyTips.html");
        assertPage(tap(root, R.id.driveSchoolButton), "选驾校五大绝招", HOME + "chooseDriveSchool.html");
        assertPage(tap(root, R.id.driveTeacherButton), "选教练六大秘诀", HOME + "chooseDriveTeacher.html");
        // The pager is moved away first so that money2Button's switch back to page 0 can be seen.
        activity.viewPager.setCurrentItem(3);
        root.findViewById(R.id.money2Button).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());

        root.findViewById(R.id.contactButton).performClick();
        // The contact button opens the same share popup MainActivity uses, recognised by its
        // shareSession option.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.shareSession));
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void registerDialogPricesRowsAndSubmits() throws Exception {
        MainActivity activity = start();
        ((LinearLayout) activity.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        RegisterFragment page = (RegisterFragment) activity.fragments.get(1);
        int[] buttons = {R.id.buy_car, R.id.share_register, R.id.group_register};
        String[] titles = {"快速免单报名", "推广免单报名", "拼团免单报名"};
        String[] types = {"buyCarRegister", "shareRegister", "groupRegister"};
        StudentRegisterDialog dialog = null;
        for (int i = 0; i < 3; i++) {
            // All three dialogs use the tag registerDialog, so the previous one is dismissed
            // before the lookup by tag.
            if (dialog != null) {
                dialog.dismiss();
            }
            page.rootView.findViewById(buttons[i]).performClick();
            dialog = (StudentRegisterDialog) page.getChildFragmentManager().findFragmentByTag("registerDialog");
            assertEquals(titles[i], text(dialog.titleView));
            assertEquals(types[i], dialog.registerLayout.registerType);
            // Only the group type, index 2, shows the add-row button.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, dialog.registerLayout.addButton.getVisibility());
        }

        // Group registration: C1 general for one, then C2 VIP, rows added up to three and removed.
        StudentRegisterLayout form = dialog.registerLayout;
        // Default choice for one student costs 3600.
        assertEquals("RMB: 3600 元", text(form.priceText));
        form.findViewById(R.id.driverVehCategory_c2).performClick();
        form.findViewById(R.id.driverLevel_VIP).performClick();
        // C2 VIP for one student costs 5500.
        assertEquals("RMB: 5500 元", text(form.priceText));
        form.addButton.performClick();
        // Each added row raises the total by less than the first one did: 5500, then +4900 to
        // 10400, then +4300 to 14700.
        assertEquals("RMB: 10400 元", text(form.priceText));
        form.addButton.performClick();
        assertEquals(3, form.studentList.getChildCount());
        // Three rows is the cap, so the add button hides at three.
        assertEquals(View.GONE, form.addButton.getVisibility());
        assertEquals("RMB: 14700 元", text(form.priceText));
        form.studentList.getChildAt(2).findViewById(R.id.studentRemoveRowButton).performClick();
        assertEquals(2, form.studentList.getChildCount());
        assertEquals(View.VISIBLE, form.addButton.getVisibility());
        // Removing the third row brings back the add button and the two-row total of 10400.
        assertEquals("RMB: 10400 元", text(form.priceText));

        form.submitButton.performClick();
        // Names are checked before mobiles, one failing rule per click, with the toast shown
        // synchronously.
        assertEquals("请填写报名人名字！", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            ((EditText) form.studentList.getChildAt(i).findViewById(R.id.student_name)).setText("学员" + i);
        }
        form.submitButton.performClick();
        assertEquals("请填写报名人手机号！", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            ((EditText) form.studentList.getChildAt(i).findViewById(R.id.student_mobile)).setText("1390000000" + i);
        }
        // A name of blanks passes the app's check; the server refuses it and the dialog stays.
        EditText name = form.studentList.getChildAt(0).findViewById(R.id.student_name);
        name.setText(" ");
        form.submitButton.performClick();
        waitForToast("报名失败：报名人名字和手机号不能为空");
        // On a failed reply the dialog stays open so the form can be corrected.
        assertNotNull(page.getChildFragmentManager().findFragmentByTag("registerDialog"));
        name.setText("学员0");
        form.submitButton.performClick();
        waitForToast("报名成功，请耐心等待教练联系！");
        // Success dismisses the dialog.
        assertNull(page.getChildFragmentManager().findFragmentByTag("registerDialog"));
    }

    @Test
    public void carMarketListsRefreshesAndOpensShops() throws Exception {
        // The server has no car repair shops, and twelve new car shops: two pages.
        Field data = ApiServer.class.getDeclaredField("data");
        data.setAccessible(true);
        List<Object> shops = ((JSONObject) data.get(null)).getJSONArray("shops");
        shops.removeIf(o -> "CAR_FIX_SHOP".equals(((JSONObject) o).get("type")));
        // Adds nine new car shops, ids 13 to 21; the comment above counts twelve in all.
        for (int id = 13; id <= 21; id++) {
            shops.add(new JSONObject().fluentPut("id", id).fluentPut("type", "NEW_CAR_SHOP").fluentPut("name", "新车店" + id));
        }
        MainActivity activity = start();
        activity.viewPager.setCurrentItem(2);
        CarsAdFragment market = (CarsAdFragment) activity.fragments.get(2);
        LinearLayout tabs = market.rootView.findViewById(R.id.tabLayout);
        // Four shop-type tabs, the last being car repair.
        assertEquals(4, tabs.getChildCount());
        assertEquals("汽车维修", text(tabs.getChildAt(3)));

        ShopListFragment newCars = market.shopFragments.get(0);
        waitFor(() -> !newCars.refreshLayout.isRefreshing());
        // Lists load ten shops per page, so the first page holds 10 of the 12.
        assertEquals(10, newCars.shopAdapter.data.size());
        row(newCars.recyclerView, 0);
        // Scrolling to the end loads the next page and appends it: 10 + 2 = 12.
        newCars.recyclerView.scrollToPosition(10);
        waitFor(() -> newCars.shopAdapter.data.size() == 12);
        newCars.recyclerView.scrollToPosition(0);
        // The highest id, 21, comes first after loading.
        assertEquals("新车店21", text(row(newCars.recyclerView, 0).findViewById(R.id.tv_shop_name)));
        newCars.shopAdapter.getViewByPosition(0, R.id.iv_car_image).performClick();
        // The image opens the viewer in the list fragment's own child manager.
        assertNotNull(newCars.getChildFragmentManager().findFragmentByTag("imageViewer"));
        newCars.recyclerView.getChildAt(0).performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), shop.getComponent().getClassName());
        // A row opens FragmentActivity with the CarShop fragment, the shop's name as title and the
        // shop as JSON.
        assertEquals("CarShop", shop.getStringExtra("fragmentName"));
        assertEquals("新车店21", shop.getStringExtra("title"));
        assertEquals(21, JSON.parseObject(shop.getStringExtra("shop")).getIntValue("id"));

        // A pull loads the first page again.
        newCars.refreshLayout.pull();
        assertTrue(newCars.refreshLayout.isRefreshing());
        waitFor(() -> !newCars.refreshLayout.isRefreshing());
        // A refresh replaces the list with the first page rather than appending to it.
        assertEquals(10, newCars.shopAdapter.data.size());

        // No shops of a type: layout_shop_error's words; a failed request: layout_shop_empty's.
        tabs.getChildAt(3).performClick();
        // Tapping the tab creates or shows the repair-shop list, which has no data after the
        // removal above.
        ShopListFragment fixShops = market.shopFragments.get(3);
        waitFor(() -> !fixShops.refreshLayout.isRefreshing());
        assertEquals("暂无商家，点击刷新", shown(fixShops));
        tabs.getChildAt(0).performClick();
        // A port that is bound and then closed by try-with-resources leaves an address nothing
        // listens on, so the next request cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            // Setting hldxj.api redirects the app's requests to that dead address.
            System.setProperty("hldxj.api", "http://127.0.0.1:" + closed.getLocalPort() + "/app");
        }
        newCars.refreshLayout.pull();
        waitFor(() -> !newCars.refreshLayout.isRefreshing());
        // Idles once more so the failure view posted after the refresh ends is in place before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, newCars.shopAdapter.data.size());
        // A failed request empties the list and shows the retry text instead.
        assertEquals("加载失败，点击重试", shown(newCars));
        // Its tap tries again.
        System.setProperty("hldxj.api", ApiServer.url());
        ((ViewGroup) newCars.recyclerView.getChildAt(0)).getChildAt(0).performClick();
        // After the base address is restored, the tap reloads the first page of 10.
        waitFor(() -> newCars.shopAdapter.data.size() == 10);
    }

    @Test
    public void learnDriveEntriesOpenPagesAndVideos() throws Exception {
        MainActivity activity = start();
        activity.viewPager.setCurrentItem(3);
        View root = activity.fragments.get(3).rootView;
        assertPage(tap(root, R.id.accDrivePriceView), "陪驾价格表", LEARN + "accDrivePrice.html");
        assertPage(tap(root, R.id.driveTipsView), "开车小技巧", LEARN + "driveTips.html");
        assertPage(tap(root, R.id.simulateListView), "灯光考试内容", LEARN + "simulateLights.html");
        assertPage(tap(root, R.id.ke2TestItemView), "科二考试项目", LEARN + "ke2TestItem.html");
        assertPage(tap(root, R.id.ke3TestItemView), "科三考试项目", LEARN + "ke3TestItem.html");
        int[] videos = {R.id.ke2VideosView, R.id.ke3VideosView};
        String[] titles = {"科目二视频指导", "科目三视频指导"};
        for (int i = 0; i < 2; i++) {
            Intent intent = tap(root, videos[i]);
            assertEquals(Ke23VideosActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
            // The video key is built as "KE" + (i + 2): KE2_VIDEO for i = 0 and KE3_VIDEO for i =
            // 1.
            assertEquals("KE" + (i + 2) + "_VIDEO", intent.getStringExtra("key"));
        }
    }

    @Test
    public void userPageShowsStoredThenFreshUser() throws Exception {
        MainActivity activity = start();
        // The server's user got a share reward (1000 fen); the stored one shows 900 yuan.
        HttpApi.requestSync("/user/shareReward", new Co());
        User stored = JSON.parseObject(AppUtils.getPrefString("user"), User.class);
        // 90000 fen is stored, so the page first shows 900.00.
        stored.setMoney(90000);
        AppUtils.putPrefObject("user", stored);
        activity.viewPager.setCurrentItem(4);
        UserFragment page = (UserFragment) activity.fragments.get(4);
        assertEquals("900.00", text(page.balanceView));
        // The progress bar follows the money: 25 with the stored 90000, and 0 after the fresh
        // 1000.
        assertEquals(25, page.progressBar.getProgress());
        assertEquals("13800000001", text(page.mobileView));
        // The fresh user from the server then replaces the stored one on screen.
        waitFor(() -> "10.00".equals(text(page.balanceView)));
        assertEquals(0, page.progressBar.getProgress());
        assertEquals(stored.getRecommendCode(), text(page.recommendCodeView));
        // The stored copy is updated too, not only the view.
        assertEquals(1000, (int) JSON.parseObject(AppUtils.getPrefString("user"), User.class).getMoney());

        View root = page.rootView;
        assertPage(tap(root, R.id.about), "关于", "https://web-app.example/page/aboutApp.html");
        assertPage(tap(root, R.id.free_learn_car_flow), "免费学车流程", "https://web-app.example/page/free_learn_flow.html");
        assertPage(tap(root, R.id.user_agreement), "用户及隐私协议", "https://web-app.example/page/userAgreement.html");
        root.findViewById(R.id.my_coupons).performClick();
        // My coupons opens FragmentActivity titled 我的现金券, which hosts a CouponsFragment.
        FragmentActivity coupons = startNext(activity, FragmentActivity.class);
        assertEquals("我的现金券", text(coupons.titleView));
        assertTrue(coupons.fragment instanceof CouponsFragment);
    }

    @Test
    public void userInfoFailureOffersToSignInAgain() throws Exception {
        MainActivity activity = start();
        // With the server stopped, the page's user-info request fails.
        ApiServer.stop();
        activity.viewPager.setCurrentItem(4);
        UserFragment page = (UserFragment) activity.fragments.get(4);
        // The stored mobile still shows before the request fails.
        assertEquals("13800000001", text(page.mobileView));
        // The failure is answered with a ConfirmExitDialog tagged "ok" instead of an error toast.
        waitFor(() -> fragment(activity, "ok") instanceof ConfirmExitDialog);
    }
}

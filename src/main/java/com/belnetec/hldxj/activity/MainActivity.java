package com.belnetec.hldxj.activity;

import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.network.request.HttpApi;
import app.ui.adapter.FragmentTitlePagerAdapter;
import app.video.listeners.CouponDrawCallback;
import app.video.listeners.DismissPopupClickListener;
import app.video.listeners.PopupDismissListener;
import app.video.listeners.ShareOptionAltClickListener;
import app.video.listeners.ShareOptionClickListener;
import app.video.listeners.ShareRewardCallback;
import app.video.listeners.TabPageChangeListener;
import app.video.listeners.UpdateCheckCallback;
import c.h.a.util.WxRegisterReceiver;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.base.BaseActivity;
import com.belnetec.hldxj.dialog.SignInDialog;
import com.belnetec.hldxj.fragment.BaseFragment;
import com.belnetec.hldxj.fragment.CarsAdFragment;
import com.belnetec.hldxj.fragment.LearnDriveFragment;
import com.belnetec.hldxj.fragment.MainTabFragment;
import com.belnetec.hldxj.fragment.RegisterFragment;
import com.belnetec.hldxj.fragment.UserFragment;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.SignInResp;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.util.AppUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The five pages under their tabs. It starts with the update check, which leads on to sign-in;
 * after sign-in the pages reload and the coupons not drawn yet are offered. Shares go to WeChat.
 */
public class MainActivity extends BaseActivity {
    /** The WeChat app id, the one WxRegisterReceiver registers again. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** The running MainActivity: WXEntryActivity reports a done share to it. */
    public static MainActivity instance;

    public List<BaseFragment> fragments;
    public ViewPager viewPager;
    public IWXAPI wxApi;
    public WxRegisterReceiver wxRegisterReceiver;
    public final LoginListener signInListener = this::onLogin;

    /** Told by the sign-in callbacks; the response is null after a sign-in with the stored token. */
    public interface LoginListener extends SignInDialog.SignInListener {
        void onLogin(SignInResp resp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);

        fragments = Arrays.asList(new MainTabFragment(), new RegisterFragment(), new CarsAdFragment(),
                new LearnDriveFragment(), new UserFragment());
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("首页", "报名", "汽车超市", "学车", "我的")));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        wxApi.registerApp(APP_ID);
        // WeChat asks apps to register again with this broadcast.
        wxRegisterReceiver = new WxRegisterReceiver(wxApi);
        IntentFilter filter = new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(wxRegisterReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(wxRegisterReceiver, filter);
        }

        // The update check answers with the update dialog or goes on to sign-in.
        Co co = new Co();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            co.set("versionCode", info.versionCode).set("version", info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading(true);
        HttpApi.requestAsync("/checkUpdate", co, new UpdateCheckCallback(this, false));
    }

    /** After sign-in the pages reload; unless drawn already, the coupons to draw are asked for. */
    public void onLogin(SignInResp resp) {
        for (BaseFragment fragment : fragments) {
            fragment.reloadIfReady();
        }
        if (!"false".equals(AppUtils.getPrefString("canDrawCoupon"))) {
            HttpApi.requestAsync("/user/getDrawCoupons", new Co(), new CouponDrawCallback(this));
        }
    }

    /** Opens the share popup at the bottom and dims the screen behind it. */
    public void showSharePopup() {
        View view = getLayoutInflater().inflate(R.layout.popup_share, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Scene 0 is a WeChat chat, 1 the moments.
        view.findViewById(R.id.shareSession).setOnClickListener(new ShareOptionClickListener(this, popupWindow));
        view.findViewById(R.id.shareTimeline).setOnClickListener(new ShareOptionAltClickListener(this, popupWindow));
        view.findViewById(R.id.cancel).setOnClickListener(new DismissPopupClickListener(this, popupWindow));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.showAtLocation(viewPager, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /** 1 is opaque; lower values dim the window. */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /** A share WeChat reported done: the server may reward it. */
    public void shareReward() {
        HttpApi.requestAsync("/user/shareReward", new Co(), new ShareRewardCallback(this));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(wxRegisterReceiver);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

/*
 * Shows the current user's recommend code, balance, a progress bar derived from the balance, and
 * mobile number. Its entries open fixed web pages, the coupons screen, and a ConfirmExitDialog for
 * logout. onReload first fills the views from the user cached in preferences, then fetches
 * /user/getUserInfo. On success it caches and shows the fresh user; on error it opens the same
 * ConfirmExitDialog that logout uses. The user field keeps the last user fetched, and
 * onSaveInstanceState writes nothing.
 */
package com.belnetec.hldxj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.h.a.callbacks.Callback;
import app.network.request.HttpApi;

import com.alibaba.fastjson.JSONObject;
import com.belnetec.hldxj.R;
import com.belnetec.hldxj.activity.FragmentActivity;
import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.ConfirmExitDialog;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.User;

import androidx.fragment.app.FragmentManager;
import common.util.AppUtils;

public class UserFragment extends BaseFragment {
    public User user;

    public View aboutView, logoutView;
    public TextView recommendCodeView, balanceView, mobileView;
    public ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);

        aboutView = view.findViewById(R.id.about);
        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each web entry passes FragmentActivity.openWebPage a fixed title and a page
                // address.
                FragmentActivity.openWebPage(getActivity(), "关于", "https://web-app.example/page/aboutApp.html");
            }
        });

        // 免费学车流程
        view.findViewById(R.id.free_learn_car_flow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity.openWebPage(getActivity(), "免费学车流程", "https://web-app.example/page/free_learn_flow.html");
            }
        });

        logoutView = view.findViewById(R.id.logout);
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown through mFragmentManager, not the child manager, and
                // receives the host activity cast to MainActivity.
                FragmentManager fragmentManager = mFragmentManager;
                MainActivity mainActivity = (MainActivity) getActivity();
                ConfirmExitDialog dialog = new ConfirmExitDialog();
                dialog.activity = mainActivity;
                dialog.show(fragmentManager, "ok");
            }
        });

        recommendCodeView = view.findViewById(R.id.recommend_code);
        balanceView = view.findViewById(R.id.balance);
        mobileView = view.findViewById(R.id.mobile);
        progressBar = view.findViewById(R.id.progressBar);

        view.findViewById(R.id.user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity.openWebPage(getActivity(), "用户及隐私协议", "https://web-app.example/page/userAgreement.html");
            }
        });

        view.findViewById(R.id.my_coupons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity();
                Intent intent = new Intent(context, FragmentActivity.class);
                intent.putExtra("fragmentName", "MyCoupons");
                intent.putExtra("title", "我的现金券");
                context.startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onReload() {
        // Passing null makes showUser fall back to the cached copy, so the fields are filled
        // before the network reply arrives.
        showUser(null);

        Callback callback = new Callback() {
            @Override
            public void onError(String error) {
                // A failed request ends in the same confirmation dialog, under the same "ok" tag,
                // as the logout entry.
                FragmentManager fragmentManager = mFragmentManager;
                MainActivity mainActivity = (MainActivity) getActivity();
                ConfirmExitDialog dialog = new ConfirmExitDialog();
                dialog.activity = mainActivity;
                dialog.show(fragmentManager, "ok");
            }

            @Override
            public void onSuccess(Object response) {
                // The response is cast to Co and used as a JSONObject; its "data" member is
                // deserialized into a User.
                JSONObject object = (Co) response;
                user = object.getObject("data", User.class);
                // The user is stored under the "user" key, which showUser reads back with
                // getPrefString and parses as JSON when called with null.
                AppUtils.putPrefObject("user", user);
                showUser(user);
            }
        };
        HttpApi.requestAsync("/user/getUserInfo", new Co(), callback);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public void showUser(User user) {
        // fall back to the locally stored user
        if (user == null) {
            String text = AppUtils.getPrefString("user");
            // A missing or empty preference gives null, and the method then returns with the views
            // unchanged.
            user = (User) (AppUtils.isEmpty(text) ? null : com.alibaba.fastjson.JSON.parseObject(text, User.class));
        }
        if (user == null) {
            return;
        }
        recommendCodeView.setText(user.getRecommendCode());
        balanceView.setText(AppUtils.formatMoney(user.getMoney()));
        // Integer arithmetic truncates: a money value of 90000 gives 9000000 / 360000 = 25, and
        // 359999 gives 99.
        int percent = user.getMoney().intValue() * 100 / 360000;
        progressBar.setProgress(percent);
        mobileView.setText(user.getMobile());
    }
}

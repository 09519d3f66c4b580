/*
 * Builds the home tab: buttons that open web pages, the share popup or the first pager page, and a
 * news list filled from the server. onReload asks for the RecentNews config value as a JSON array
 * string. If the fragment is still ready when the reply arrives, it rebuilds newsContainer with
 * one text line per entry and thin dividers between them. The share and money2 buttons cast the
 * host to MainActivity to use its share popup and viewPager.
 */
package com.belnetec.hldxj.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import c.h.a.callbacks.Callback;
import c.h.a.util.PressScaleTouchListener;
import app.network.request.DataStringCallback;
import app.network.request.HttpApi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnetec.hldxj.R;
import com.belnetec.hldxj.activity.FragmentActivity;
import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.model.Co;

import common.util.AppUtils;

import java.util.HashSet;

public class MainTabFragment extends BaseFragment {

    public ScrollView scrollView;
    public LinearLayout newsContainer;

    /**
     * The page index that money2Button moves MainActivity's viewPager to.
     */
    public static final int INITIAL_INDEX = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintab, container, false);

        View recommendButton = view.findViewById(R.id.recommendButton);
        recommendButton.setOnTouchListener(new PressScaleTouchListener(false));
        newsContainer = view.findViewById(R.id.newsContainer);
        scrollView = view.findViewById(R.id.scrollView);
        // Clips drawing to the view's outline, so the content follows the background's shape.
        scrollView.setClipToOutline(true);

        // The cast means this fragment must be hosted in MainActivity, or the click throws
        // ClassCastException.
        view.findViewById(R.id.contactButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showSharePopup();
            }
        });

        view.findViewById(R.id.modeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getContext where the other buttons use getActivity; while the fragment is
                // attached, both return the host activity.
                FragmentActivity.openWebPage(getContext(), "空降免单大奖", "https://web-app.driving.example/mainTabPages/free_learn_drive.html");
            }
        });
        recommendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity.openWebPage(getActivity(), "驾校地址", "https://web-app.driving.example/mainTabPages/hangZhouJiaXiaoMap.html");
            }
        });
        view.findViewById(R.id.makeMoneyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity.openWebPage(getActivity(), "赚钱绝招", "https://web-app.driving.example/mainTabPages/makeMoneyTips.html");
            }
        });
        view.findViewById(R.id.driveSchoolButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity.openWebPage(getActivity(), "选驾校五大绝招", "https://web-app.driving.example/mainTabPages/chooseDriveSchool.html");
            }
        });
        view.findViewById(R.id.driveTeacherButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity.openWebPage(getActivity(), "选教练六大秘诀", "https://web-app.driving.example/mainTabPages/chooseDriveTeacher.html");
            }
        });
        view.findViewById(R.id.money2Button).setOnClickListener(new View.OnClickListener() {
            // Moves the host's pager to INITIAL_INDEX, which is 0, the first page.
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).viewPager.setCurrentItem(INITIAL_INDEX);
            }
        });

        return view;
    }

    @Override
    public void onReload() {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                String dataString = (String) data;
                JSONArray recentNews = com.alibaba.fastjson.JSON.parseArray(dataString);
                int initialIndex = MainTabFragment.INITIAL_INDEX;
                // The reply can arrive after the view is gone or hidden, so the container is
                // changed only if the fragment is still ready; otherwise the reply is dropped.
                if (isReadyForReload()) {
                    // Old lines are cleared first, so each reload replaces the list instead of
                    // adding to it.
                    newsContainer.removeAllViews();
                    // A null or empty array leaves the container empty.
                    if (!AppUtils.isEmpty(recentNews)) {
                        int size = recentNews.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject data1 = recentNews.getJSONObject(i);
                            // Only each entry's content field is shown; its other fields are
                            // ignored.
                            String content = data1.getString("content");
                            AppCompatTextView textView = new AppCompatTextView(getContext());
                            textView.setText(content);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            newsContainer.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Dividers go only between entries: 3 entries give text, divider,
                            // text, divider, text, which is 5 children.
                            if (i < size - 1) {
                                View splitView = new View(getContext());
                                splitView.setBackgroundColor(0xFFEEEEEE); //中划线
                                // The divider is 3 px high, not 3 dp, with 2 dp margins above and
                                // below.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3);
                                lp.topMargin = AppUtils.dpToPx(2);
                                lp.bottomMargin = AppUtils.dpToPx(2);
                                newsContainer.addView(splitView, lp);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Errors are only printed to stderr, and the previous news lines stay on screen.
                System.err.println(error);
            }
        };
        HashSet<String> keys = HttpApi.NO_TOKEN_PATHS;
        // onSuccess casts whatever DataStringCallback delivers to String before parsing it as a
        // JSON array.
        HttpApi.requestAsync("/getKvConfig", new Co().set("key", "RecentNews"), new DataStringCallback(callback));
    }
}

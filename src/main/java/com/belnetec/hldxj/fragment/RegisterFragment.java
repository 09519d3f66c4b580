/*
 * Builds the registration screen, whose entries open registration flows through listeners that
 * receive this fragment, plus one entry that opens the price page in FragmentActivity. After the
 * view is created, a task delayed by 100 ms reads the measured sizes. It centres the content
 * inside the scroll view with two equal spacer views. If any of the four tip texts wraps, it also
 * hides hiddenLayout and shows visibleLayout. showRegisterDialog opens StudentRegisterDialog with
 * a given title and key, and the view fields are public so other code can reach them.
 */
package com.belnetec.hldxj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.h.a.listeners.BuyCarRegisterClickListener;
import c.h.a.listeners.GroupRegisterClickListener;
import c.h.a.listeners.ShareRegisterClickListener;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.activity.FragmentActivity;
import com.belnetec.hldxj.dialog.StudentRegisterDialog;

import androidx.fragment.app.FragmentManager;

public class RegisterFragment extends BaseFragment {
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public TextView tipView1, tipView2, tipView3, tipView4;
    public LinearLayout hiddenLayout;
    public LinearLayout visibleLayout;

    /**
     * The key goes to the dialog's constructor and the title is stored in message. titleView is
     * set directly only when the dialog already holds one; otherwise only message carries the
     * title.
     */
    public void showRegisterDialog(String title, String key) {
        FragmentManager fragmentManager = getChildFragmentManager();
        StudentRegisterDialog dialog = new StudentRegisterDialog(key);
        dialog.message = title;
        if (dialog.titleView != null) {
            dialog.titleView.setText(title);
        }
        // The dialog is shown through the child fragment manager under the tag "registerDialog",
        // so it belongs to this fragment rather than to the activity.
        dialog.show(fragmentManager, "registerDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_register, container, false);

        rootView.findViewById(R.id.group_register).setOnClickListener(new GroupRegisterClickListener(this));

        rootView.findViewById(R.id.buy_car).setOnClickListener(new BuyCarRegisterClickListener(this));

        rootView.findViewById(R.id.share_register).setOnClickListener(new ShareRegisterClickListener(this));

        rootView.findViewById(R.id.drive_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity();
                Intent intent = new Intent(context, FragmentActivity.class);
                // The extras give FragmentActivity the fragment name "Price" and the page title to
                // show.
                intent.putExtra("fragmentName", "Price");
                intent.putExtra("title", "学车价格");
                context.startActivity(intent);
            }
        });

        scrollView = rootView.findViewById(R.id.scroll_view);
        contentLayout = rootView.findViewById(R.id.content_layout);
        tipView1 = rootView.findViewById(R.id.tip_1);
        tipView2 = rootView.findViewById(R.id.tip_2);
        tipView3 = rootView.findViewById(R.id.tip_3);
        tipView4 = rootView.findViewById(R.id.tip_4);
        hiddenLayout = rootView.findViewById(R.id.hidden_layout);
        visibleLayout = rootView.findViewById(R.id.visible_layout);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        viewCreated = true;

        // The 100 ms delay lets the first layout pass finish, because getHeight and getLineCount
        // report 0 before the views are measured.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the view is gone, so nothing is touched unless the
                // fragment still reports ready.
                if (!isReadyForReload()) {
                    return;
                }
                int contentHeight = contentLayout.getHeight();
                int scrollHeight = scrollView.getHeight();
                // center the content vertically with equal spacers above and below
                if (contentHeight < scrollHeight) {
                    // Example: a scroll height of 1000 and a content height of 600 give two
                    // 200-pixel spacers, for a total of 1000. With 601 the integer division gives
                    // 199 each, for a total of 999.
                    int marginHeight = (scrollHeight - contentHeight) / 2;
                    View space1 = new View(getContext());
                    View space2 = new View(getContext());

                    // Index 0 puts the first spacer above all existing children, and the second
                    // addView appends its spacer below them.
                    contentLayout.addView(space1, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginHeight));
                    contentLayout.addView(space2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginHeight));
                }
                // switch to the alternative layout when any tip wraps onto several lines
                if (tipView1.getLineCount() > 1 || tipView2.getLineCount() > 1 || tipView3.getLineCount() > 1 || tipView4.getLineCount() > 1) {
                    // The swap happens once, and only in one direction; nothing here switches back
                    // if the text later fits on one line.
                    hiddenLayout.setVisibility(View.GONE);
                    visibleLayout.setVisibility(View.VISIBLE);
                }
            }
        }, 100L);
    }
}

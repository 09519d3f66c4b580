/*
 * Share-success dialog that shows the coins gained, with the amount in red. When viewMine is
 * tapped, it schedules SelectTabRunnable for the activity 100 ms later and then closes. amount
 * must be set before the view is created, and activity must be set before the tap.
 */
package com.belnetec.hldxj.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.video.listeners.SelectTabRunnable;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.activity.MainActivity;

import common.util.AppUtils;

public class ShareOkDialog extends DialogFragment {
    public Integer amount; // 新增金币
    public MainActivity activity; // MainActivity

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share_ok, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.viewMine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 延时100毫秒执行
                new Handler().postDelayed(new SelectTabRunnable(activity), 100L);
                // The Handler belongs to the main looper of the clicking thread, so the delayed
                // runnable still runs after this dialog closes.
                ShareOkDialog.this.dismissInternal(false, false);
            }
        });

        // AppUtils.formatMoney(amount) is inserted in red between the two plain-text parts.
        Spanned tips = Html.fromHtml("<font>分享成功，您已获取 </font>" +
                "<font color='#FF0000'>" + AppUtils.formatMoney(ShareOkDialog.this.amount) + "</font>" +
                "<font> 金，请到 “我的” 页面查看。</font>");
        ((TextView)view.findViewById(R.id.tipsWords)).setText(tips);
    }

}

package com.belnetec.hldxj.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.App;
import com.belnetec.hldxj.R;
import com.belnetec.hldxj.model.Co;

import common.util.AppUtils;

public class UpdateDialog extends BaseDialogFragment {
    /**
     * args must be set before onCreateView runs; it is kept in the saved state and read back in onCreate.
     */
    public Co args; // 升级信息
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("args", JSON.toJSONString(args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            args = JSON.parseObject(savedInstanceState.getString("args"), Co.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, container, false);

        message = "版本更新";
        // On first creation titleView is still null here; base onViewCreated later shows message.
        if (titleView != null) {
            titleView.setText(message);
        } // if

        boolean forceUpdate = AppUtils.isTrue(this.args.getBoolean("forceUpdate"));

        // This dialog can never be closed by back or touch; only the cancel button, when shown, or
        // dismiss closes it.
        applyCancelable(false);
        if (!forceUpdate) {
            // 如果不强制升级，则允许关闭窗口
            view.findViewById(R.id.cancel).setVisibility(View.VISIBLE); // 显示关闭按钮
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateDialog.this.dismiss();
                }
            });
        }
        else {
            view.findViewById(R.id.cancel).setVisibility(View.GONE); // 隐藏关闭按钮
        } // if

        TextView textView = (TextView)view.findViewById(R.id.messageView);
        textView.setText(this.args.getString("message"));

        View okButton = view.findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed download start closes the dialog; a successful one leaves it open.
                boolean result = App.startDownload(UpdateDialog.this.args.getString("downloadUrl"));
                if (!result) {
                    UpdateDialog.this.dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Closes the dialog, then reports mDialog to dismissListener, which may be null.
     */
    public void dismiss() {
        dismissInternal(false, false); //  调用DialogFragment关闭窗口
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(this.mDialog);
        } // if
    }

}

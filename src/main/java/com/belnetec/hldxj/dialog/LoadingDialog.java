/*
 * Full-screen, title-less overlay on a translucent black background. Neither back nor a touch can
 * cancel it, so the code that shows it must also dismiss it.
 */
package com.belnetec.hldxj.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belnetec.hldxj.R;

public class LoadingDialog extends DialogFragment {

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This must run before super.onActivityCreated sets the content, because requestFeature
        // fails once content exists.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // 半透明背景
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(50, 0, 0, 0)));
        // The background alpha is 50 out of 255, roughly 20% black, and MATCH_PARENT both ways
        // makes the overlay cover the whole screen.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set here and in onCreateDialog so neither the back key nor a touch can close it.
        mDialog.setCancelable(false); // 点击屏幕不消失
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog uses the fragment's theme and is non-cancelable from the moment it is
        // created.
        Dialog dialog = new Dialog(requireContext(), mTheme);
        dialog.setCancelable(false); // 点击屏幕不消失
        return dialog;
    }

}

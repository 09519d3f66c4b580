/*
 * Base activity that asks for dark status-bar icons on API 23 and later, and keeps at most one
 * LoadingDialog on the activity's fragment manager through showLoading.
 */
package com.belnetec.hldxj.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belnetec.hldxj.dialog.LoadingDialog;

public class BaseActivity extends AppCompatActivity {

    /**
     * Non-null only while an overlay shown by showLoading(true) is up; it is what stops a second
     * overlay from stacking.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);
    }

    /* 显示，隐藏loading */
    public void showLoading(boolean show) {
        if (show) {
            if (loadingDialog != null) {
                return;
            }
            LoadingDialog dialog = new LoadingDialog();
            dialog.show(getSupportFragmentManager(), "loading");
            loadingDialog = dialog;
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismissInternal(false, false);
                // Cleared so that the next showLoading(true) creates a fresh dialog.
                loadingDialog = null;
            }
        }
    }
}

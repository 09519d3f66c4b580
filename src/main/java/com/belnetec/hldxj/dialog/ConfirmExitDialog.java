/*
 * Confirmation dialog for signing out. OK removes the stored token from the "sp_default"
 * preferences, opens the sign-in dialog for the owning MainActivity and closes itself, while
 * cancel only closes it. The caller must set activity before OK is tapped, because the handler
 * reads the activity's fragment manager and signInListener.
 */
package com.belnetec.hldxj.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belnetec.hldxj.App;
import com.belnetec.hldxj.R;
import com.belnetec.hldxj.activity.MainActivity;

public class ConfirmExitDialog extends DialogFragment {
    public MainActivity activity;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_comfirm_exit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除token后重新显示登录窗
                SharedPreferences.Editor editor = App.context.getSharedPreferences("sp_default", Context.MODE_PRIVATE).edit();
                editor.remove("token");
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
                // If a SignInDialog instance already exists, showSignIn returns without showing a
                // new one.
                SignInDialog.showSignIn(activity.getSupportFragmentManager(), activity.signInListener);
                ConfirmExitDialog.this.dismissInternal(false, false);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmExitDialog.this.dismissInternal(false, false);
            }
        });
    }

}

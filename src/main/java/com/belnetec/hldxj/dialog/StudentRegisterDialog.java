package com.belnetec.hldxj.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.h.a.dialogs.StudentRegisterDialogListener;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.widget.StudentRegisterLayout;

public class StudentRegisterDialog extends BaseDialogFragment {

    public StudentRegisterLayout registerLayout;
    public String registerType;

    /** For the fragment manager, which makes the dialog again; registerType comes back in onCreate. */
    public StudentRegisterDialog() {
    }

    /**
     * registerType must be known before onCreateView, where it is passed on to the layout.
     */
    public StudentRegisterDialog(String registerType) {
        this.registerType = registerType;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("registerType", registerType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            registerType = savedInstanceState.getString("registerType");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_student_register, container, false);

        // The layout must contain registerLayout; it is set up here in onCreateView, before the view is
        // attached.
        registerLayout = (StudentRegisterLayout) view.findViewById(R.id.registerLayout);
        registerLayout.setRegisterType(registerType);
        registerLayout.setOnRegisterOk(new StudentRegisterDialogListener(this));

        return view;
    }

    /**
     * Width and height are set before super.onStart() so the window opens full width and wraps its
     * content.
     */
    @Override
    public void onStart() {
        // 设置弹窗宽度至满屏
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
        super.onStart();
    }

}

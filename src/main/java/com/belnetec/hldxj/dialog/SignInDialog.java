package com.belnetec.hldxj.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import c.h.a.dialogs.CountdownRunnable;
import c.h.a.dialogs.LoginCallback;
import c.h.a.dialogs.VerifyCodeCallback;

import app.network.request.HttpApi;
import app.network.request.PassThroughCallback;
import app.network.request.SignInCallback;

import c.h.a.util.ShareHelper;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.R;
import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.User;

import common.util.AppUtils;

/**
 * Only one sign-in dialog exists at a time; showSignIn, dismiss and the dialog's own create and
 * destroy manage instance.
 */
public class SignInDialog extends DialogFragment {
    /* SignInDialog单实例出现 */
    public static SignInDialog instance;
    public EditText mobileInput;
    public EditText authCodeInput;
    public Button sendCodeButton;
    public Button signInButton;
    public Integer countdown; // 倒数计数
    public LoadingDialog loadingDialog;
    public Handler handler;

    public SignInListener listener;

    public interface SignInListener {
    }

    /** For the fragment manager, which makes the dialog again when its activity is made again. */
    public SignInDialog() {
    }

    public SignInDialog(SignInListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A dialog made again by the fragment manager tells its activity of the sign-in.
        if (listener == null) {
            listener = ((MainActivity) context).signInListener;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting mCancelable before mDialog exists means the dialog is created non-cancelable; the null check
        // covers the case where it already exists.
        mCancelable = false; // 点击窗体空白区域，弹窗不关闭
        if (mDialog != null) {
            mDialog.setCancelable(false); // 当用户点击返回键时，弹窗不关闭
        } // if
        // The handler is created in onCreate, so the countdown can post to it from then on.
        handler = new Handler();
        // A dialog made again with its activity is the one shown.
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog destroyed with its activity is no longer shown.
        if (instance == this) {
            instance = null;
        }
    }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_sign_in, container, false);
    }

    @Override
    public void onStart() {
        // 弹窗宽度撑满父窗
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
        super.onStart();

        // 先从sp中读取token信息，判断用户是否已经登录
        String token = AppUtils.getPrefString("token");
        // Auto sign-in needs both a stored token and a stored user with a mobile; if either is
        // missing, the form is shown instead.
        boolean logined = !AppUtils.isEmpty(token);
        if (logined) {
            User user = null;
            String userString = AppUtils.getPrefString("user");
            if (!AppUtils.isEmpty(userString)) {
                user = JSON.parseObject(userString, User.class);
            } // if

            // 先判断用户信息是否存在，如果存在则放心登录
            if (user == null || AppUtils.isEmpty(user.getMobile())) {
                logined = false;
            } // if
        } // // if
        if (logined) {
            // 有用户的token信息，则直接直接登录
            showLoading();
            // The request runs while this dialog is already showing, with the loading overlay on
            // top.
            HttpApi.requestAsync("/user/getUserInfo", new Co(), new c.h.a.dialogs.SignInCallback(this));
        }
        // 如果用户当前未登录，则显示登录窗
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mobileInput = view.findViewById(R.id.mobileInput);
        authCodeInput = view.findViewById(R.id.authCodeInput);

        sendCodeButton = view.findViewById(R.id.sendCodeButton);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送验证码
                SignInDialog.this.sendAuthCode();
            }
        });
        signInButton = view.findViewById(R.id.signInButton);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行登录
                SignInDialog.this.signIn();
            }
        });
    }

    // 手机号码验证
    public final boolean validateMobile() {
        // The only check is AppUtils.isEmpty; no format rule is applied to the number.
        String mobile = mobileInput.getText().toString();
        boolean valid = !AppUtils.isEmpty(mobile);
        if (!valid) {
            ShareHelper.showToast("请输入手机号码！");
        }
        return valid;
    }

    /**
     * At most one loading overlay; it is shown on this fragment's child fragment manager, not the activity's.
     */
    public final void showLoading() {
        if (loadingDialog != null) {
            return;
        } // if
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this.getChildFragmentManager(), "loading");
    }

    public static void dismissLoading(SignInDialog dialog) {
        if (dialog.loadingDialog != null) {
            dialog.loadingDialog.dismissInternal(false, false);
            dialog.loadingDialog = null;
        }
    }

    /**
     * Clearing instance lets the next showSignIn create a new dialog; until then, repeat calls are
     * ignored.
     */
    @Override
    public void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismissInternal(false, false);
            loadingDialog = null;
        }
        dismissInternal(false, false);
        instance = null;
    }

    // 发送验证码
    public void sendAuthCode() {
        if (!validateMobile()) {
            return;
        } // if

        // The button stays disabled until tickCountdown finishes, or until code outside this class
        // enables it again.
        sendCodeButton.setEnabled(false); // 禁用按钮
        String mobile = mobileInput.getText().toString();
        Co co = new Co().set("mobile", mobile);
        HttpApi.requestAsync("/user/sendSignInAuthCode", co, new PassThroughCallback(new VerifyCodeCallback(this)));
    }

    // 验证码倒数显示
    public static void tickCountdown(SignInDialog dialog) {
        // The count drops before it is shown: a count of 60 shows 59 first, and the button
        // re-enables one tick after it reaches 0. A null count resets the button at once.
        if (dialog.countdown != null && dialog.countdown > 0) {
            // 修改按钮
            dialog.countdown--;
            dialog.sendCodeButton.setText("发送（" + dialog.countdown + ")");
            // Each tick schedules the next one 1000 ms later on handler.
            dialog.handler.postDelayed(new CountdownRunnable(dialog), 1000); // 延时一秒后继续倒数
        }
        else {
            dialog.sendCodeButton.setText("发送"); // 按钮恢复，可以继续点击发送验证码
            dialog.sendCodeButton.setEnabled(true);
        } // if
    }

    // 登录
    public void signIn() {
        // Only the mobile is checked; authCode is sent even if it is empty.
        if (!validateMobile()) {
            return;
        } // if

        // The overlay stays up until dismissLoading or dismiss runs.
        showLoading();

        String mobile = mobileInput.getText().toString();
        String authCode = authCodeInput.getText().toString();

        // 异步请求
        Co co = new Co().set("mobile", mobile).set("authCode", authCode);
        HttpApi.requestAsync("/user/signIn", co, new SignInCallback(new LoginCallback(this, mobile)));
    }

    public static void showSignIn(FragmentManager fragmentManager, SignInListener listener) {
        // A second call while a dialog is up is ignored, including its listener.
        if (SignInDialog.instance != null) {
            // 如果已经存在，则不用新建的对象
            return;
        } // if
        SignInDialog.instance = new SignInDialog(listener);
        SignInDialog.instance.show(fragmentManager, "signInDialog");
    }

}

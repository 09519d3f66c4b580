/*
 * Reacts to a verification-code request. Success starts a 60-second resend countdown, and failure
 * shows the error.
 */
package c.h.a.dialogs;

import com.belnetec.hldxj.dialog.SignInDialog;
import com.belnetec.hldxj.model.Co;

import c.h.a.callbacks.Callback;
import c.h.a.util.ShareHelper;

public class VerifyCodeCallback implements Callback<Co> {
    public final SignInDialog dialog;

    public VerifyCodeCallback(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Co result) {
        SignInDialog.dismissLoading(this.dialog);
        ShareHelper.showToast("验证码发送成功！");
        // Starts at 60 and runs the same static tick that CountdownRunnable calls.
        this.dialog.countdown = 60;
        SignInDialog.tickCountdown(this.dialog);
    }

    @Override
    public void onError(String message) {
        SignInDialog.dismissLoading(this.dialog);
        ShareHelper.showToast("验证码发送失败: " + message);
        // The button is enabled again so the user can request a new code.
        this.dialog.sendCodeButton.setEnabled(true);
    }
}

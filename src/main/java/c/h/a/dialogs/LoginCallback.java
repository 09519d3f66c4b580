/*
 * Finishes a phone-number login. On success it persists the user, token, mobile and username,
 * closes the dialog and notifies the listener. On error it hides the loading state and shows the
 * server message, leaving the dialog open.
 */
package c.h.a.dialogs;

import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.SignInDialog;
import com.belnetec.hldxj.model.SignInResp;

import common.util.AppUtils;

import c.h.a.callbacks.Callback;
import c.h.a.util.ShareHelper;

public class LoginCallback implements Callback<SignInResp> {
    public final SignInDialog dialog;
    public final String mobile;

    public LoginCallback(SignInDialog dialog, String mobile) {
        this.dialog = dialog;
        this.mobile = mobile;
    }

    @Override
    public void onSuccess(SignInResp result) {
        SignInDialog.dismissLoading(this.dialog);
        ShareHelper.showToast("登录成功！");
        AppUtils.putPrefObject("user", result.getUser());
        AppUtils.putPrefObject("token", result.getToken());
        AppUtils.putPrefObject("mobile", this.mobile);
        // Requires a non-null user in the response; a null user throws here, after the earlier
        // preferences are already written.
        AppUtils.putPrefObject("username", result.getUser().getUsername());
        // Preferences are written before notifying, so the listener can read them. A listener that
        // is not a LoginListener throws ClassCastException.
        this.dialog.dismiss();
        ((MainActivity.LoginListener) this.dialog.listener).onLogin(result);
    }

    @Override
    public void onError(String message) {
        SignInDialog.dismissLoading(this.dialog);
        ShareHelper.showToast("登录失败: " + message);
    }
}

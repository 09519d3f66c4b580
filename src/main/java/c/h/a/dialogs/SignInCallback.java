/*
 * Completes a sign-in by storing the response's "data" string as the user and notifying the login
 * listener with a null response.
 */
package c.h.a.dialogs;

import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.SignInDialog;
import com.belnetec.hldxj.model.Co;

import common.util.AppUtils;

import c.h.a.callbacks.Callback;

public class SignInCallback implements Callback<Co> {
    public final SignInDialog dialog;

    public SignInCallback(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Co result) {
        SignInDialog.dismissLoading(this.dialog);
        // The value is stored under "user", the same key that LoginCallback fills with a user
        // object.
        AppUtils.putPrefObject("user", result.getString("data"));
        // Listeners must handle a null argument here. Errors only hide the loading state and show
        // no message.
        this.dialog.dismiss();
        ((MainActivity.LoginListener) this.dialog.listener).onLogin(null);
    }

    @Override
    public void onError(String message) {
        SignInDialog.dismissLoading(this.dialog);
    }
}

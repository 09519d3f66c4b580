/*
 * Handles the result of an update check for the main activity, hiding the loading indicator first
 * on both paths. If an update is needed, it shows the update dialog. Otherwise a silent check
 * shows a toast, and a non-silent check opens the sign-in dialog. When the update dialog closes,
 * SignInDismissListener applies the same silent rule before offering sign-in.
 */
package app.video.listeners;

import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.SignInDialog;
import com.belnetec.hldxj.dialog.UpdateDialog;
import com.belnetec.hldxj.model.Co;

import c.h.a.callbacks.Callback;
import common.util.AppUtils;
import c.h.a.util.ShareHelper;

public class UpdateCheckCallback implements Callback {

  public final MainActivity activity;
  public final boolean silent;

  public UpdateCheckCallback(MainActivity activity, boolean silent) {
    this.activity = activity;
    this.silent = silent;
  }

  @Override // c.h.a.callbacks.Callback
  public void onError(String errMsg) {
    activity.showLoading(false);
    ShareHelper.showToast("\u68c0\u67e5\u66f4\u65b0\u5931\u8d25!");
    // A failed check still leads to sign-in when not silent, so sign-in never waits on the check
    // succeeding.
    if (!silent) {
      SignInDialog.showSignIn(activity.getSupportFragmentManager(), activity.signInListener);
    }
  }

  @Override // c.h.a.callbacks.Callback
  public void onSuccess(Object data) {
    Co co = (Co) data;
    activity.showLoading(false);
    if (!AppUtils.isTrue(co.getBoolean("needUpdate"))) {
      if (silent) {
        ShareHelper.showToast("\u5df2\u662f\u6700\u65b0\u7248\u672c\uff01");
        return;
      } else {
        SignInDialog.showSignIn(activity.getSupportFragmentManager(), activity.signInListener);
        return;
      }
    }

    UpdateDialog updateDialog = new UpdateDialog();
    updateDialog.args = co;
    updateDialog.show(activity.getSupportFragmentManager(), "updateDialog");
    updateDialog.dismissListener = new SignInDismissListener(this);
  }
}

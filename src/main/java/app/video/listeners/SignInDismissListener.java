/*
 * Runs when the update dialog closes and opens the sign-in dialog unless the owning update check
 * is silent. It takes the fragment manager and sign-in listener from the owner's activity.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.belnetec.hldxj.dialog.SignInDialog;

public class SignInDismissListener implements DialogInterface.OnDismissListener {

  public final UpdateCheckCallback owner;

  public SignInDismissListener(UpdateCheckCallback owner) {
    this.owner = owner;
  }

  @Override // android.content.DialogInterface.OnDismissListener
  public void onDismiss(DialogInterface updateDialog) {
    if (!owner.silent) {
      SignInDialog.showSignIn(owner.activity.getSupportFragmentManager(), owner.activity.signInListener);
    }
  }
}

/*
 * Runnable that advances a sign-in dialog's countdown by one tick, so the tick can be posted to a
 * Handler or run later.
 */
package c.h.a.dialogs;

import com.belnetec.hldxj.dialog.SignInDialog;

public class CountdownRunnable implements Runnable {
    public final SignInDialog dialog;

    public CountdownRunnable(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        SignInDialog.tickCountdown(this.dialog);
    }
}

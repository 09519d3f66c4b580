/*
 * Closes the student registration dialog once its layout reports a successful registration,
 * whatever tag it passes.
 */
package c.h.a.dialogs;

import com.belnetec.hldxj.dialog.StudentRegisterDialog;
import com.belnetec.hldxj.widget.StudentRegisterLayout;

public final class StudentRegisterDialogListener implements StudentRegisterLayout.OnRegisterOkListener {
    public final StudentRegisterDialog dialog;

    public StudentRegisterDialogListener(StudentRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRegisterOk(Object tag) {
        dialog.dismiss();
    }
}

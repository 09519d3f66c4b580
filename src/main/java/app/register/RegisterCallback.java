/*
 * Handles the reply to a student registration request. A toast reports failure, with the server
 * message appended, or success. On success, the dialog behind the layout's registerOkListener is
 * dismissed.
 */
package app.register;

import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.widget.StudentRegisterLayout;

import c.h.a.callbacks.Callback;
import c.h.a.dialogs.StudentRegisterDialogListener;
import c.h.a.util.ShareHelper;

public class RegisterCallback implements Callback {
    public final StudentRegisterLayout layout;

    public RegisterCallback(StudentRegisterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onError(String message) {
        ShareHelper.showToast("报名失败：" + message);
    }

    @Override
    public void onSuccess(Object o) {
        Co co = (Co) o;
        ShareHelper.showToast("报名成功，请耐心等待教练联系！");
        StudentRegisterLayout.OnRegisterOkListener listener = layout.registerOkListener;
        // With no listener, the toast is the only effect. When one is set, it is cast to
        // StudentRegisterDialogListener to reach its dialog.
        if (listener != null) {
            ((StudentRegisterDialogListener) listener).dialog.dismissInternal(false, false);
        }
    }
}

package f.b.a;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/**
 * Stand-in for AndroidX's AlertDialog: the framework's AlertDialog, made by the builder {@link a}.
 */
public class f_2 extends AlertDialog {

    protected f_2(Context context) {
        super(context);
    }

    /** Builder; its parameters are in {@link #a}. */
    public static class a {
        public final AlertController.b a = new AlertController.b();
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        public f_2 create() {
            f_2 dialog = new f_2(context);
            dialog.setMessage(a.f);
            if (a.g != null) {
                dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            }
            dialog.setCancelable(a.k);
            dialog.setCanceledOnTouchOutside(a.k);
            return dialog;
        }
    }
}

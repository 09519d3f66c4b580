package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for AndroidX's AlertController; only its builder parameters {@link AlertParams} are used.
 */
public class AlertController {

    /** The alert dialog builder's parameters. */
    public static class AlertParams {
        /** Message. */
        public CharSequence mMessage;
        /** Positive button text and listener. */
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        /** Negative button text and listener. */
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /** Cancelable. */
        public boolean mCancelable = true;
    }
}

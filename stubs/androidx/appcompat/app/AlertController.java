package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for AndroidX's AlertController; only its builder parameters {@link b} are used.
 */
public class AlertController {

    /** The alert dialog builder's parameters. */
    public static class b {
        /** Message. */
        public CharSequence f;
        /** Positive button text and listener. */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** Negative button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Cancelable. */
        public boolean k = true;
    }
}

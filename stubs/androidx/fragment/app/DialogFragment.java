package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Stand-in for AndroidX's DialogFragment: a fragment without container whose view is the content
 * of the Dialog {@link #d0}, shown while the fragment is started. When the Dialog closes by
 * itself (back key, outside touch) the fragment is removed too.
 */
public class DialogFragment extends Fragment {
    /** Cancelable. */
    public boolean a0 = true;
    /** Theme of the Dialog (0: the default one). */
    public int Z;
    /** The Dialog. */
    public Dialog d0;

    private boolean dismissed;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(0, this, tag).commit();
    }

    public void dismiss() {
        y0(false, false);
    }

    /** Closes the Dialog (unless it closed itself) and removes the fragment, once. */
    public void y0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (d0 != null && !fromOnDismiss) {
            d0.dismiss();
        }
        if (t != null) {
            t.remove(this);
        }
    }

    /** Makes the Dialog. */
    public Dialog z0(Bundle savedInstanceState) {
        return new Dialog(l0(), Z);
    }

    @Override
    public LayoutInflater p() {
        return d0 != null ? LayoutInflater.from(d0.getContext()) : super.p();
    }

    /** Puts the view into the Dialog. */
    @Override
    public void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);
        if (mView != null) {
            d0.setContentView(mView);
        }
        d0.setOwnerActivity(mHost);
        d0.setCancelable(a0);
        d0.setOnDismissListener(dialog -> y0(true, true));
    }

    /** Shows the Dialog. */
    @Override
    public void d0() {
        super.d0();
        d0.show();
    }

    /** Hides the Dialog. */
    @Override
    public void e0() {
        super.e0();
        d0.hide();
    }

    @Override
    void createView() {
        d0 = z0(mSaved);
        super.createView();
    }

    @Override
    void destroyView() {
        super.destroyView();
        dismissed = true;
        d0.dismiss();
    }
}

package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Stand-in for AndroidX's DialogFragment: a fragment without container whose view is the content
 * of the Dialog {@link #mDialog}, shown while the fragment is started. When the Dialog closes by
 * itself (back key, outside touch) the fragment is removed too.
 */
public class DialogFragment extends Fragment {
    /** Cancelable. */
    public boolean mCancelable = true;
    /** Theme of the Dialog (0: the default one). */
    public int mTheme;
    /** The Dialog. */
    public Dialog mDialog;

    private boolean dismissed;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(0, this, tag).commit();
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    /** Closes the Dialog (unless it closed itself) and removes the fragment, once. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (mDialog != null && !fromOnDismiss) {
            mDialog.dismiss();
        }
        if (mFragmentManager != null) {
            mFragmentManager.remove(this);
        }
    }

    /** Makes the Dialog. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), mTheme);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return mDialog != null ? LayoutInflater.from(mDialog.getContext()) : super.getLayoutInflater();
    }

    /** Puts the view into the Dialog. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mView != null) {
            mDialog.setContentView(mView);
        }
        mDialog.setOwnerActivity(mHost);
        mDialog.setCancelable(mCancelable);
        mDialog.setOnDismissListener(dialog -> dismissInternal(true, true));
    }

    /** Shows the Dialog. */
    @Override
    public void onStart() {
        super.onStart();
        mDialog.show();
    }

    /** Hides the Dialog. */
    @Override
    public void onStop() {
        super.onStop();
        mDialog.hide();
    }

    @Override
    void createView() {
        mDialog = onCreateDialog(mSaved);
        super.createView();
    }

    @Override
    void destroyView() {
        super.destroyView();
        dismissed = true;
        mDialog.dismiss();
    }
}

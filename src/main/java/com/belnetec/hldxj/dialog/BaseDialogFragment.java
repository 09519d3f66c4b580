package com.belnetec.hldxj.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belnetec.hldxj.R;

public class BaseDialogFragment extends DialogFragment {
    public static final int NO_FLAG = 0;

    public String message = "";
    public ImageView closeView;
    public TextView titleView;

    /**
     * mCancelable is stored even before mDialog exists, so the value still counts when the dialog is created
     * later.
     */
    public void applyCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        } // if
        if (closeView != null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the title layout does not
            // shift.
            closeView.setVisibility(cancelable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Width and height are set before super.onStart() so the window opens full width and only as tall
     * as its content.
     */
    @Override
    public void onStart() {
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mDialog.setCanceledOnTouchOutside(false);

        titleView = view.findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setText(message);
        } // if

        // The layout must contain closeIcon; unlike titleView it is used without a null check.
        closeView = view.findViewById(R.id.closeIcon);
        if (!mCancelable) {
            closeView.setVisibility(View.INVISIBLE);
        }
        else {
            // A click listener is attached only when mCancelable is already true at this point.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseDialogFragment.this.dismiss();
                }
            });
        } // if
    }

}

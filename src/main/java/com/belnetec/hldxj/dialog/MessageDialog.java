/*
 * Message dialog that uses BaseDialogFragment for the title and close icon, inflates
 * dialog_message, and clears its messageView.
 */
package com.belnetec.hldxj.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnetec.hldxj.R;

/**
 * Relies on base onViewCreated for the title and close icon, then sets up messageView.
 */
public class MessageDialog extends BaseDialogFragment {

    public TextView messageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds nothing beyond the base onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This must run first, because it sets titleView and closeView and wires up the close
        // icon.
        super.onViewCreated(view, savedInstanceState);
        messageView = view.findViewById(R.id.messageView);
        if (messageView != null) {
            // Whenever the view exists its text is left empty; message appears only as the title.
            messageView.setText(null);
        } // if

    }

}

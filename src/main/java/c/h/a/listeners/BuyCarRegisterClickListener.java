/*
 * Opens the register dialog with a fixed title and the "buyCarRegister" type key.
 */
package c.h.a.listeners;

import android.view.View;

import com.belnetec.hldxj.fragment.RegisterFragment;

public final class BuyCarRegisterClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public BuyCarRegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The second argument selects the registration kind; the first is the dialog title.
        this.fragment.showRegisterDialog("快速免单报名", "buyCarRegister");
    }
}

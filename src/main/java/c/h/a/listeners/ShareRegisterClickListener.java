/*
 * Opens the register dialog for promotion-based registration, with a fixed title and the
 * "shareRegister" type key.
 */
package c.h.a.listeners;

import android.view.View;

import com.belnetec.hldxj.fragment.RegisterFragment;

public final class ShareRegisterClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public ShareRegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Same dialog as the other register listeners; only the title and type key differ.
        this.fragment.showRegisterDialog("推广免单报名", "shareRegister");
    }
}

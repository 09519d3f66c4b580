/*
 * Opens the register dialog for group-based registration, with a fixed title and the
 * "groupRegister" type key.
 */
package c.h.a.listeners;

import android.view.View;

import com.belnetec.hldxj.fragment.RegisterFragment;

public final class GroupRegisterClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public GroupRegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The key string distinguishes this registration kind from the buy-car and share variants.
        this.fragment.showRegisterDialog("拼团免单报名", "groupRegister");
    }
}

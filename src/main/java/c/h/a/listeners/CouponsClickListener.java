/*
 * On click, asks the coupons fragment to reload its data, which happens only if the fragment is
 * ready.
 */
package c.h.a.listeners;

import android.view.View;

import com.belnetec.hldxj.fragment.CouponsFragment;

public class CouponsClickListener implements View.OnClickListener {
    public final CouponsFragment fragment;

    public CouponsClickListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.reloadIfReady();
    }
}

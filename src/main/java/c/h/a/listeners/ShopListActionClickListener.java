/*
 * On click, asks the shop list fragment to reload, which happens only if the fragment reports
 * itself ready.
 */
package c.h.a.listeners;

import android.view.View;

import com.belnetec.hldxj.fragment.ShopListFragment;

public class ShopListActionClickListener implements View.OnClickListener {
    public final ShopListFragment fragment;

    public ShopListActionClickListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.reloadIfReady();
    }
}

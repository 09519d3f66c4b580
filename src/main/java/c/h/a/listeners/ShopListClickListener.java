/*
 * Click handler that triggers the shop list fragment's reload-if-ready, the same as
 * ShopListActionClickListener.
 */
package c.h.a.listeners;

import android.view.View;

import com.belnetec.hldxj.fragment.ShopListFragment;

public class ShopListClickListener implements View.OnClickListener {
    public final ShopListFragment fragment;

    public ShopListClickListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.reloadIfReady();
    }
}

/*
 * Click handler that triggers the cars fragment's reload-if-ready, the same action as
 * CarsActionClickListener.
 */
package c.h.a.listeners;

import android.view.View;

import com.belnetec.hldxj.fragment.CarsFragment;

public class CarsClickListener implements View.OnClickListener {
    public final CarsFragment fragment;

    public CarsClickListener(CarsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.reloadIfReady();
    }
}

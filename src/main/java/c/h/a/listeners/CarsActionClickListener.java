/*
 * On click, asks the cars fragment to reload, which happens only if the fragment reports itself
 * ready.
 */
package c.h.a.listeners;

import android.view.View;

import com.belnetec.hldxj.fragment.CarsFragment;

public class CarsActionClickListener implements View.OnClickListener {
    public final CarsFragment fragment;

    public CarsActionClickListener(CarsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.reloadIfReady();
    }
}

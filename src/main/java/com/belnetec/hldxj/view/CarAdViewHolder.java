/*
 * A recycler view holder that wraps one item view and adds nothing to BaseViewHolder.
 */
package com.belnetec.hldxj.view;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class CarAdViewHolder extends BaseViewHolder {
    public CarAdViewHolder(@NotNull View view) {
        super(view);
    }
}

/*
 * A LinearLayout that carries an item margin value, stored in itemMargin and read and written
 * through its accessors, plus a generic getData method.
 */
package com.belnetec.hldxj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.List;

public class AutoSizeListView extends LinearLayout {
    public AutoSizeListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int itemMargin;

    public int getItemMargin() {
        return itemMargin;
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
    }

    public <T> List<T> getData() {
        return null;
    }

}

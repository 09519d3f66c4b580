/*
 * An image view whose height is 9/16 of the width it is given. The height is truncated to whole
 * pixels and forced with EXACTLY, so the parent's height spec is ignored.
 */
package com.belnetec.hldxj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class FixedRatioImageView extends AppCompatImageView {
    public FixedRatioImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1080 gives (int)607.5 = 607, and a width of 320 gives 180.
        float calcHeight = width * 9.0f / 16.0f;
        int fixedHeightSpec = MeasureSpec.makeMeasureSpec((int) calcHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, fixedHeightSpec);
    }
}

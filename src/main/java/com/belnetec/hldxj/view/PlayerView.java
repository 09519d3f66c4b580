/*
 * A StyledPlayerView whose height is always 9/16 of the width it is given, ignoring the parent's
 * height spec. It reports no ad overlay views.
 */
package com.belnetec.hldxj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public class PlayerView extends StyledPlayerView {
    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1080 gives (int)607.5 = 607, passed on with EXACTLY.
        int height = (int) (width * 9.0f / 16.0f);
        int specHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, specHeight);
    }

    @Override
    @Deprecated
    public View[] getAdOverlayViews() {
        return new View[0];
    }
}

/*
 * A StyledPlayerView that keeps a 16:9 box no taller than the screen's short side. Once inflated,
 * it hides the subtitle and settings views and shows the fullscreen icon. Callers route fullscreen
 * clicks through setOnFullscreenClickListener, which wraps their listener in a PlayerClickListener
 * together with this view.
 */
package com.belnetec.hldxj.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.webview.PlayerClickListener;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.belnetec.hldxj.R;

import common.util.AppUtils;

public class ExoPlayerView extends StyledPlayerView {
    public ExoPlayerView(Context context) {
        super(context);
    }

    public ExoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children exist, because the views it looks up come from the inflated
        // layout.
        showFullscreenButton();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The display size is read through the activity reached from this view's context, and its
        // short side caps the height below.
        Point size = new Point();
        AppUtils.getActivity(getContext()).getWindowManager().getDefaultDisplay().getSize(size);

        int screenWidth = size.x;
        int screenHeight = size.y;
        int shortSide = Math.min(screenWidth, screenHeight);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        float fixedHeight = width * 9.0f / 16.0f;
        // Example: a landscape display of 2340x1080 and a width of 2340 ask for a height of
        // 1316.25, which is above 1080, so the height becomes 1080 and the width (int)(1080*16/9)
        // = 1920. A portrait width of 1080 gives (int)607.5 = 607.
        if (fixedHeight > shortSide) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(shortSide, MeasureSpec.EXACTLY);
            width = (int) (shortSide * 16.0f / 9.0f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) fixedHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    @Deprecated
    public View[] getAdOverlayViews() {
        // Reports no ad overlay views to the player.
        return new View[0];
    }

    /**
     * All three ids must be in the inflated layout, since findViewById would return null and
     * setVisibility would then throw.
     */
    public void showFullscreenButton() {
        View subtitleView = findViewById(R.id.exo_subtitles);
        subtitleView.setVisibility(View.GONE);

        View closeButton = findViewById(R.id.exo_settings);
        closeButton.setVisibility(View.GONE);

        View fullscreenButton = findViewById(R.id.exo_fullscreen_icon);
        fullscreenButton.setVisibility(View.VISIBLE);
    }

    public void setOnFullscreenClickListener(View.OnClickListener listener) {
        View fullscreenButton = findViewById(R.id.exo_fullscreen_icon);
        fullscreenButton.setOnClickListener(new PlayerClickListener(this, listener));
    }
}

/*
 * An image view that shows the loading bitmap stretched to fit and spins it 3 degrees on each
 * turn. Turns are at least 10 ms apart, so it spins at up to about 300 degrees a second. Each turn
 * posts the next one, so attaching restarts the chain and detaching stops it.
 */
package com.belnetec.hldxj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.belnetec.hldxj.R;

public class LoadingImage extends AppCompatImageView {
    public float angle = 0;
    public static final int START_DELAY = 0;
    /** The next turn, posted on this view so that it is dropped when the view leaves its window. */
    public final Runnable turn = new Runnable() {
        @Override
        public void run() {
            rotate();
        }
    };

    public LoadingImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void rotate() {
        // angle is never wrapped and keeps growing by 3 on each turn; setRotation takes degrees.
        angle += 3f;
        setRotation(angle);
        invalidate();

        postDelayed(turn, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onFinishInflate has already posted a turn through rotate. Removing it first keeps a
        // single chain, since two chains would double the speed.
        removeCallbacks(turn);
        postDelayed(turn, 10);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending turn here stops the chain, which would otherwise keep reposting
        // itself.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setImageResource(R.mipmap.loading);
        setScaleType(ImageView.ScaleType.FIT_XY);
        rotate();
    }
}

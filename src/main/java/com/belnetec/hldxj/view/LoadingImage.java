package com.belnetec.hldxj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.belnetec.hldxj.R;

public class LoadingImage extends AppCompatImageView {
    public float angle = 0;
    public static final int START_DELAY = 0;

    public LoadingImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void rotate() {
        angle += 3f;
        setRotation(angle);
        invalidate();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rotate();
            }
        }, 10);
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

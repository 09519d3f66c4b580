/*
 * A frame that inflates its own VideoView layout and starts playback as soon as the media is
 * prepared. Each tap on the frame toggles between pause and play. The frame registers itself as
 * the VideoView's info, completion, error and prepared listener, and adds a PlayerSurfaceCallback
 * to the VideoView's surface holder. Its height is 9/16 of its width.
 */
package com.belnetec.hldxj.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.webview.PlayerSurfaceCallback;

import com.belnetec.hldxj.R;

public class VideoPlayer extends FrameLayout implements MediaPlayer.OnInfoListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        View.OnClickListener {
    public VideoPlayer(Context context) {
        this(context, null);
    }
    public VideoView videoView;
    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout a child of this frame, so the
        // findViewById below finds the VideoView inside it.
        LayoutInflater.from(context).inflate(R.layout.video_player, this, true);
        setOnClickListener(this);

        videoView = findViewById(R.id.video_player_impl);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.getHolder().addCallback(new PlayerSurfaceCallback(this));
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        String.format("what=%d, extra=%d", what, extra);
        // False tells the player that the info event was not handled here.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.toString();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        String.format("what=%d, extra=%d", what, extra);
        // False leaves the error to the VideoView's own handling.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.toString();
        // Playback starts as soon as the media is ready, without waiting for a tap.
        videoView.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    @Override
    public void onClick(View v) {
        // A tap on the frame pauses the video while it is playing, and starts or resumes it
        // otherwise.
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 640 gives a height of 360, passed on with EXACTLY.
        int height = (int) (width * 9.0f / 16.0f);
        int specHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, specHeight);
    }
}

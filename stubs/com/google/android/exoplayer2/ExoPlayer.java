package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
/**
 * Stand-in for ExoPlayer's ExoPlayer: a player that plays a media source.
 */
public interface ExoPlayer extends Player {

    /** Sets the media source to play. */
    void setMediaSource(MediaSource source);

    /** Prepares the source set with {@link #setMediaSource(MediaSource)}: its media starts loading. */
    void prepare();
}

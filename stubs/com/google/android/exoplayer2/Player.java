package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's Player: what a player view and the video list ask of a player.
 */
public interface Player {

    /** Whether the player is playing: prepared and asked to play. */
    boolean isPlaying();

    /** Play when ready (true) or pause (false). */
    void setPlayWhenReady(boolean playWhenReady);

    /** Stops playback and any loading; the player keeps its source. */
    void stop();

    /** Stops and lets go of the source; the player is done with. */
    void release();
}

package com.google.android.exoplayer2.util;

/**
 * Stand-in for ExoPlayer's Clock; {@link #DEFAULT} is the system clock.
 */
public interface Clock {

    Clock DEFAULT = new Clock() {
    };
}

package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer's DefaultExtractorsFactory; this player extracts nothing.
 */
public class DefaultExtractorsFactory {
}

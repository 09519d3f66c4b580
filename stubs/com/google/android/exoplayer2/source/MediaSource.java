package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ExoPlayer's MediaSource: where a player reads its media from.
 */
public interface MediaSource {

    /** The media's Uri. */
    Uri getUri();

    /** Opens the media for reading. */
    InputStream open() throws IOException;
}

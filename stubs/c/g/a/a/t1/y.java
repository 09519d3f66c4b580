package c.g.a.a.t1;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ExoPlayer's MediaSource: where a player reads its media from.
 */
public interface y {

    /** The media's Uri. */
    Uri getUri();

    /** Opens the media for reading. */
    InputStream open() throws IOException;
}

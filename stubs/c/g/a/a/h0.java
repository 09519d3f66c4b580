package c.g.a.a;

import c.g.a.a.t1.y;
import com.google.android.exoplayer2.Player;

/**
 * Stand-in for ExoPlayer's ExoPlayer type: a player that plays a media source.
 */
public interface h0 extends Player {

    /** Sets the media source to play. */
    void a(y source);

    /** Prepares the source set with {@link #a(y)}: its media starts loading. */
    void J();
}

package c.g.a.a.o1;

/**
 * Stand-in for ExoPlayer's default extractors factory; this player extracts nothing.
 */
public class f_2 {
}

package c.g.a.a.y1;

/**
 * Stand-in for ExoPlayer's Clock; {@link #a} is the system clock.
 */
public class d {

    public static final d a = new d();
}

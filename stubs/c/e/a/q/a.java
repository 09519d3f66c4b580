package c.e.a.q;

/**
 * Stand-in for AndroidVideoCache's empty header injector: adds no headers to origin requests.
 */
public class a {
}

package c.e.a;

import c.e.a.p.d;
import c.e.a.p.e_2;

import java.io.File;

/**
 * Stand-in for AndroidVideoCache's Config: where and how the proxy caches.
 */
public class c_2 {

    /** The cache folder. */
    public final File a;
    /** Names a URL's cache file. */
    public final e_2 b;
    /** Marks cache files used and keeps the folder within its limit. */
    public final d c;
    public final c.e.a.r.a sourceInfoStorage;
    public final c.e.a.q.a headerInjector;

    public c_2(File a, e_2 b, d c, c.e.a.r.a sourceInfoStorage, c.e.a.q.a headerInjector) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }
}

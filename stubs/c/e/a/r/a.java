package c.e.a.r;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache's source info storage; this proxy keeps no source info, so it
 * only holds the context it was made with.
 */
public class a {

    public final Context context;

    public a(Context context) {
        this.context = context;
    }
}

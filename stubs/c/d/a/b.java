package c.d.a;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Glide: the image loader of the app, which is also its own request manager (one for
 * every context, view and fragment; requests are not tied to a screen's lifecycle).
 */
public class b {

    private static final b LOADER = new b();

    /** The loader. */
    public static b c(Context context) {
        return LOADER;
    }

    /** The request manager for a context. */
    public static b e(Context context) {
        return LOADER;
    }

    /** The request manager for a view. */
    public static b f(View view) {
        return LOADER;
    }

    /** The request manager for a fragment. */
    public b g(Fragment fragment) {
        return this;
    }

    /** A request for the picture at this URL. */
    public Request m(String url) {
        return new Request(url);
    }
}

package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Glide: the image loader of the app, which is also its own request manager (one for
 * every context, view and fragment; requests are not tied to a screen's lifecycle).
 */
public class Glide {

    private static final Glide LOADER = new Glide();

    /** The request manager for a context. */
    public static Glide with(Context context) {
        return LOADER;
    }

    /** The request manager for a view. */
    public static Glide with(View view) {
        return LOADER;
    }

    /** The request manager for a fragment. */
    public static Glide with(Fragment fragment) {
        return LOADER;
    }

    /** A request for the picture at this URL. */
    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}

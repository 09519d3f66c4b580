package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Glide: hands out the app's one request manager (for every context, view and
 * fragment; requests are not tied to a screen's lifecycle).
 */
public class Glide {

    private static final RequestManager MANAGER = new RequestManager();

    /** The request manager for a context. */
    public static RequestManager with(Context context) {
        return MANAGER;
    }

    /** The request manager for a view. */
    public static RequestManager with(View view) {
        return MANAGER;
    }

    /** The request manager for a fragment. */
    public static RequestManager with(Fragment fragment) {
        return MANAGER;
    }
}

package com.danikula.videocache.sourcestorage;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache's source info storage (DatabaseSourceInfoStorage); this proxy keeps no source info, so it
 * only holds the context it was made with.
 */
public class DatabaseSourceInfoStorage {

    public final Context context;

    public DatabaseSourceInfoStorage(Context context) {
        this.context = context;
    }
}

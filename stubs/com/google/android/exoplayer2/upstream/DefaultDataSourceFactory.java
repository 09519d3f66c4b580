package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ExoPlayer's DefaultDataSourceFactory: opens file Uris directly and others
 * over HTTP with the user agent, with ExoPlayer's default timeouts.
 */
public class DefaultDataSourceFactory {

    /** DefaultHttpDataSource's connect and read timeouts. */
    private static final int TIMEOUT_MILLIS = 8000;

    public final Context context;
    public final String userAgent;
    public final DefaultBandwidthMeter listener;

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
        this.context = context;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    /** Opens the media at the Uri for reading. */
    public InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestProperty("User-Agent", userAgent);
        return connection.getInputStream();
    }
}

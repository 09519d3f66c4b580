package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for ExoPlayer's DefaultDataSourceFactory: opens file Uris directly and others
 * over HTTP with the given factory's settings.
 */
public class DefaultDataSourceFactory {

    public final Context context;
    public final String userAgent;
    public final DefaultHttpDataSourceFactory httpFactory;

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultHttpDataSourceFactory httpFactory) {
        this.context = context;
        this.userAgent = userAgent;
        this.httpFactory = httpFactory;
    }

    /** Opens the media at the Uri for reading. */
    public InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(httpFactory.timeoutMillis);
        connection.setReadTimeout(httpFactory.timeoutMillis);
        connection.setRequestProperty("User-Agent", httpFactory.userAgent != null ? httpFactory.userAgent : userAgent);
        for (Map.Entry<String, String> header : httpFactory.requestProperties.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection.getInputStream();
    }
}

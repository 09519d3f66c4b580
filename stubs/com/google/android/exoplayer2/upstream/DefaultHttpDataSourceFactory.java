package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.util.Clock;

import java.util.Map;

/**
 * Stand-in for ExoPlayer's DefaultHttpDataSourceFactory: the settings of HTTP requests.
 */
public class DefaultHttpDataSourceFactory {

    public final String userAgent;
    public final Map<String, String> requestProperties;
    public final int timeoutMillis;
    public final Clock clock;
    public final boolean allowCrossProtocolRedirects;

    /** userAgent null: the one of the data source factory that uses this. */
    public DefaultHttpDataSourceFactory(String userAgent, Map<String, String> requestProperties, int timeoutMillis, Clock clock,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.requestProperties = requestProperties;
        this.timeoutMillis = timeoutMillis;
        this.clock = clock;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }
}

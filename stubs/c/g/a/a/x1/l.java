package c.g.a.a.x1;

import c.g.a.a.y1.d;

import java.util.Map;

/**
 * Stand-in for ExoPlayer's HTTP data source factory: the settings of HTTP requests.
 */
public class l {

    public final String userAgent;
    public final Map<String, String> requestProperties;
    public final int timeoutMillis;
    public final d clock;
    public final boolean allowCrossProtocolRedirects;

    /** userAgent null: the one of the data source factory that uses this. */
    public l(String userAgent, Map<String, String> requestProperties, int timeoutMillis, d clock,
             boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.requestProperties = requestProperties;
        this.timeoutMillis = timeoutMillis;
        this.clock = clock;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }
}

/*
 * Extends HttpApi and adds only a DEFAULT_CODE constant of 0.
 */
package app.network.request;

public class HttpApiDefaults extends HttpApi {
    public static final int DEFAULT_CODE = 0;
}

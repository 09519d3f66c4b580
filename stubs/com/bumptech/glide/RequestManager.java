package com.bumptech.glide;

/**
 * Stand-in for Glide's RequestManager: makes the requests for pictures.
 */
public class RequestManager {

    /** A request for the picture at this URL. */
    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}

package com.danikula.videocache.headers;

/**
 * Stand-in for AndroidVideoCache's EmptyHeadersInjector: adds no headers to origin requests.
 */
public class EmptyHeadersInjector {
}

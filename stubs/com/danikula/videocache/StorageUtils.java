package com.danikula.videocache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for AndroidVideoCache's StorageUtils: its logger.
 */
public final class StorageUtils {

    public static final Logger LOG = LoggerFactory.getLogger("StorageUtils");
}

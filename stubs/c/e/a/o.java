package c.e.a;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for AndroidVideoCache's StorageUtils: its logger.
 */
public final class o {

    public static final Logger a = LoggerFactory.getLogger("StorageUtils");
}

package c.e.a;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for AndroidVideoCache's ProxyCacheUtils: its logger.
 */
public final class l {

    public static final Logger a = LoggerFactory.getLogger("ProxyCacheUtils");
}

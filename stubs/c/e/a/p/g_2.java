package c.e.a.p;

/**
 * Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage: keeps files up to a number of bytes.
 */
public class g_2 extends d {

    private final long maxBytes;

    public g_2(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    protected boolean accept(long totalSize, int totalCount) {
        return totalSize <= maxBytes;
    }
}

package c.e.a.p;

/**
 * Stand-in for AndroidVideoCache's TotalCountLruDiskUsage: keeps at most a number of files.
 */
public class f_2 extends d {

    private final int maxCount;

    public f_2(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    protected boolean accept(long totalSize, int totalCount) {
        return totalCount <= maxCount;
    }
}

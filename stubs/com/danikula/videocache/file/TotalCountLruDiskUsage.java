package com.danikula.videocache.file;

/**
 * Stand-in for AndroidVideoCache's TotalCountLruDiskUsage: keeps at most a number of files.
 */
public class TotalCountLruDiskUsage extends LruDiskUsage {

    private final int maxCount;

    public TotalCountLruDiskUsage(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    protected boolean accept(long totalSize, int totalCount) {
        return totalCount <= maxCount;
    }
}

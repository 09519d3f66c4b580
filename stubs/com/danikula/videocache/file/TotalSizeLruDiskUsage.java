package com.danikula.videocache.file;

/**
 * Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage: keeps files up to a number of bytes.
 */
public class TotalSizeLruDiskUsage extends LruDiskUsage {

    private final long maxBytes;

    public TotalSizeLruDiskUsage(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    protected boolean accept(long totalSize, int totalCount) {
        return totalSize <= maxBytes;
    }
}

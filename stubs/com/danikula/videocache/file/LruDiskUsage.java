package com.danikula.videocache.file;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for AndroidVideoCache's LruDiskUsage: touching a cache file marks it used, then the
 * least recently used files of its folder are deleted until the rest is within the limit.
 */
public abstract class LruDiskUsage {

    /** Runs the touch tasks one at a time. */
    public final ExecutorService workerThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-cache-usage");
        thread.setDaemon(true);
        return thread;
    });

    /** Whether files may stay that take totalSize bytes in totalCount files. */
    protected abstract boolean accept(long totalSize, int totalCount);

    /** Touch task: marks the file used and trims its folder. */
    public class TouchCallable implements Callable<Void> {

        private final File file;

        public TouchCallable(File file) {
            this.file = file;
        }

        @Override
        public Void call() {
            file.setLastModified(System.currentTimeMillis());
            File[] files = file.getParentFile().listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
            if (files == null) {
                return null;
            }
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            long size = 0;
            for (File f : files) {
                size += f.length();
            }
            int count = files.length;
            for (int i = 0; i < files.length && !accept(size, count); i++) {
                long length = files[i].length();
                if (!files[i].equals(file) && files[i].delete()) {
                    size -= length;
                    count--;
                }
            }
            return null;
        }
    }
}

package com.danikula.videocache;

import com.danikula.videocache.file.LruDiskUsage;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;

import java.io.File;

/**
 * Stand-in for AndroidVideoCache's Config: where and how the proxy caches.
 */
public class Config {

    /** The cache folder. */
    public final File cacheRoot;
    /** Names a URL's cache file. */
    public final Md5FileNameGenerator fileNameGenerator;
    /** Marks cache files used and keeps the folder within its limit. */
    public final LruDiskUsage diskUsage;
    public final DatabaseSourceInfoStorage sourceInfoStorage;
    public final EmptyHeadersInjector headerInjector;

    public Config(File cacheRoot, Md5FileNameGenerator fileNameGenerator, LruDiskUsage diskUsage, DatabaseSourceInfoStorage sourceInfoStorage, EmptyHeadersInjector headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }
}

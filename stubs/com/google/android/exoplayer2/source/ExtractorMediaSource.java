/*
 * Opens its Uri as one stream through the data source factory; the handler and listener are kept
 * but, unlike ExoPlayer's, never told of load errors.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ExoPlayer's ExtractorMediaSource: media at a Uri, read through a data source
 * factory.
 */
public class ExtractorMediaSource implements MediaSource {

    public final Uri uri;
    public final DefaultDataSourceFactory dataSourceFactory;
    public final DefaultExtractorsFactory extractorsFactory;
    public final Handler eventHandler;
    public final Object eventListener;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public InputStream open() throws IOException {
        return dataSourceFactory.open(uri);
    }
}

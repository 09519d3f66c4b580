package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer. It renders nothing: preparing reads the source's media
 * to its end on a background thread (so a caching proxy in between fills its cache) and the
 * player reports playing while prepared and asked to play.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private MediaSource source;
    private volatile Thread loader;
    private boolean prepared;
    private boolean playWhenReady;

    private SimpleExoPlayer() {
    }

    /** Makes a player; the context is not needed by this stand-in. */
    public static class Builder {

        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    @Override
    public void setMediaSource(MediaSource source) {
        stop();
        this.source = source;
    }

    @Override
    public void prepare() {
        if (source == null || prepared) {
            return;
        }
        prepared = true;
        final MediaSource loading = source;
        Thread thread = new Thread(() -> load(loading), "player-loader");
        thread.setDaemon(true);
        loader = thread;
        thread.start();
    }

    /** Reads the media to its end, until done, failed or stopped. */
    private void load(MediaSource loading) {
        byte[] buffer = new byte[8192];
        try (InputStream in = loading.open()) {
            while (loader == Thread.currentThread() && in.read(buffer) != -1) {
                // nothing is decoded: reading is what loading means here
            }
        } catch (IOException e) {
            org.slf4j.LoggerFactory.getLogger("Player").warn("Loading " + loading.getUri() + " failed", e);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return prepared && playWhenReady;
    }

    @Override
    public void stop() {
        prepared = false;
        loader = null;
    }

    @Override
    public void release() {
        stop();
        source = null;
    }

    /** The Uri of the source the player was given, or null. */
    public Uri getUri() {
        return source == null ? null : source.getUri();
    }
}

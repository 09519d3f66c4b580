package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Glide's RequestBuilder: fetches a picture by URL off the main thread and shows it
 * in an ImageView on the main thread.
 */
public class RequestBuilder {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The URL each view was last asked to show (main thread only), so a late older picture is dropped. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<>();

    private final String url;

    RequestBuilder(String url) {
        this.url = url;
    }

    /** Loads the picture into the view; a failure is logged and leaves the view as it is. */
    public void into(ImageView view) {
        WANTED.put(view, url);
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = fetch();
                main.post(() -> {
                    if (Objects.equals(WANTED.get(view), url)) {
                        WANTED.remove(view);
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                Log.w("ImageLoader", "Cannot load " + url, e);
            }
        });
    }

    private Bitmap fetch() throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not a picture");
            }
            return bitmap;
        }
    }
}

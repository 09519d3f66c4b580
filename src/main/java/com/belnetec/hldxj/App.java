package com.belnetec.hldxj;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.danikula.videocache.HttpProxyCacheServer;

import java.util.concurrent.ExecutorService;

/**
 * The Application: the app context, the shared request pool and the video cache proxy.
 */
public class App extends Application {
    public static Context context;
    public static ExecutorService executorService;
    public static HttpProxyCacheServer cacheServer;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /** Hands the URL to the system's DownloadManager; false when the download can't start. */
    public static boolean startDownload(String url) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) context.getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the URI with the system; false when nothing handles it. */
    public static boolean openSchema(String schema) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schema)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Plays a tapped video ad in the adapter's shared ExoPlayer. It first stops and hides all row
 * players, then reuses a media source cached for the video URL or builds a new one. The video
 * cache proxy is created once and stored on App. A fully cached file plays from disk; otherwise
 * the URL goes through the local proxy, which caches the video while it plays. Last, the player is
 * prepared and started, each ad's playing flag is updated, and this row's player view is shown and
 * bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;

import com.google.common.collect.ImmutableMap;
import com.belnetec.hldxj.App;
import com.belnetec.hldxj.model.Creative;
import com.belnetec.hldxj.view.ExoPlayerView;
import com.danikula.videocache.Config;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.StorageUtils;
import com.danikula.videocache.file.LruDiskUsage;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.file.TotalCountLruDiskUsage;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Objects;

public class VideoClickListener implements View.OnClickListener {

    public final VideoAdAdapter adapter;
    public final ExoPlayerView videoView;
    public final Creative creative;

    public VideoClickListener(VideoAdAdapter adapter, ExoPlayerView videoView, Creative creative) {
        this.adapter = adapter;
        this.videoView = videoView;
        this.creative = creative;
    }

    @Override
    public void onClick(View v) {
        // Stopping and hiding every row first leaves this row as the only one bound to the shared
        // player when it gets the new source.
        adapter.releasePlayers();
        // A source built earlier for the same URL is reused, which skips the proxy and file checks
        // entirely.
        MediaSource source = VideoAdAdapter.mediaSources.get(creative.getVideoUrl());
        if (null == source) {
            HttpProxyCacheServer proxy = App.cacheServer;
            if (proxy == null) {
                // 首次使用时创建视频缓存代理
                Context context = App.context;
                DatabaseSourceInfoStorage storage = new DatabaseSourceInfoStorage(context);
                org.slf4j.Logger storageLog = StorageUtils.LOG;
                String storageState = "";
                // A NullPointerException from the storage query is swallowed. The state then stays
                // empty, which leads to the internal cache path.
                try {
                    storageState = Environment.getExternalStorageState();
                } catch (NullPointerException e) {}
                File cacheDir;
                // When external storage is mounted, the cache goes under
                // Android/data/<package>/cache on it. If that folder can't be created, the code
                // falls back to the internal cache directory.
                if ("mounted".equals(storageState)) {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    File androidDir = new File(externalStorageDirectory, "Android");
                    File dataDir = new File(androidDir, "data");
                    String packageName = context.getPackageName();
                    File packageDir = new File(dataDir, packageName);
                    cacheDir = new File(packageDir, "cache");
                    if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                        StorageUtils.LOG.warn("Unable to create external cache directory");
                        cacheDir = null;
                    }
                } else {
                    cacheDir = null;
                }
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                }
                // Last resort when the context reports no cache directory: a fixed path built from
                // the package name.
                if (cacheDir == null) {
                    String cachePath = new StringBuilder("/data/data/").append(context.getPackageName()).append("/cache/").toString();
                    StorageUtils.LOG.warn("Can't define system cache directory! '" + cachePath + "%s' will be used.");
                    cacheDir = new File(cachePath);
                }
                // Cached videos go into a video-cache subfolder of whichever directory was chosen.
                File videoCacheDir = new File(cacheDir, "video-cache");
                new TotalSizeLruDiskUsage(536870912L);
                Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
                EmptyHeadersInjector headerConfig = new EmptyHeadersInjector();
                new TotalSizeLruDiskUsage(1073741824L);
                // The proxy's disk usage is limited by file count: its LRU policy keeps at most
                // 100 cached files.
                TotalCountLruDiskUsage diskUsage = new TotalCountLruDiskUsage(100);
                Config newConfig = new Config(videoCacheDir, fileNameGenerator, diskUsage, storage, headerConfig);
                // Stored on App so that later clicks, from any adapter, share this one proxy
                // instance.
                proxy = new HttpProxyCacheServer(newConfig, null);
                App.cacheServer = proxy;
            }
            String url = creative.getVideoUrl();
            Objects.requireNonNull(url, "Url can't be null!");
            Config config = proxy.config;
            File cacheRoot = config.cacheRoot;
            // The proxy's own name generator maps the URL to a file name. A file with that exact
            // name in the cache root is treated as a finished cache of the video.
            String fileName = config.fileNameGenerator.generate(url);
            if (new File(cacheRoot, fileName).exists()) {
                // 已缓存的视频直接从本地文件播放
                Config cacheConfig = proxy.config;
                File root = cacheConfig.cacheRoot;
                String cachedName = cacheConfig.fileNameGenerator.generate(url);
                File cachedFile = new File(root, cachedName);
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Submitting a touch task on the disk-usage worker thread marks the file as
                    // recently used, so LRU eviction keeps it longer.
                    LruDiskUsage usage = proxy.config.diskUsage;
                    usage.workerThread.submit(usage.new TouchCallable(cachedFile));
                } catch (IOException e) {
                    HttpProxyCacheServer.LOG.error("Error touching file " + cachedFile, e);
                }
                // Playback then reads the local file URI instead of going to the network.
                url = Uri.fromFile(cachedFile).toString();
            } else if (proxy.isAlive()) {
                // 通过本地代理播放，边播边缓存
                Locale locale = Locale.US;
                Object[] args = new Object[3];
                args[0] = "127.0.0.1";
                args[1] = proxy.port;
                org.slf4j.Logger encodeLog = ProxyCacheUtils.LOG;
                String encodedUrl;
                try {
                    encodedUrl = URLEncoder.encode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // Java always supports UTF-8, so this wrapping only satisfies the checked
                    // exception.
                    throw new RuntimeException("Error encoding url", e);
                }
                args[2] = encodedUrl;
                url = String.format(locale, "http://%s:%d/%s", args);
            }
            // If no cached file exists and the proxy is not alive, url is still the original
            // network address at this point.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(null, ImmutableMap.of(), 2000, Clock.DEFAULT, false);
            Context adapterContext = adapter.getContext();
            // adapter.context must be set before any click; otherwise this throws.
            if (adapterContext == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The system's default web user agent is sent with the data source's HTTP requests.
            String defaultUserAgent = WebSettings.getDefaultUserAgent(adapterContext);
            Context dataSourceContext = adapter.getContext();
            if (dataSourceContext == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(dataSourceContext, defaultUserAgent, bandwidthMeter);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // By this point url is a local file URI, the proxy address or the original address,
            // depending on the branch taken above.
            Uri uri = Uri.parse(url);
            source = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
            // The source is stored under the original video URL, not the rewritten one, so the
            // lookup at the top finds it on the next click.
            VideoAdAdapter.mediaSources.put(creative.getVideoUrl(), source);
        }
        // Setting a new source and preparing restarts the shared player with this ad, even if it
        // was playing another one.
        adapter.player.setMediaSource(source);
        adapter.player.prepare();
        adapter.player.setPlayWhenReady(true);
        // Items are compared by reference, so only the tapped instance is marked playing and every
        // other item is cleared.
        for (Creative item : adapter.data) {
            item.setPlaying(item == creative);
        }
        // indexOf compares with equals and gives -1 if the ad is no longer in the data list.
        adapter.playingIndex = adapter.data.indexOf(creative);
        // Showing and binding this view last undoes, for this row only, the GONE state that
        // releasePlayers set.
        videoView.setVisibility(View.VISIBLE);
        videoView.setPlayer(adapter.player);
        adapter.playingCreative = creative;
    }

}

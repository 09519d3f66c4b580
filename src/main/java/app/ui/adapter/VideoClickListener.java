package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;

import c.e.a.l;
import c.e.a.o;
import c.g.a.a.b0;
import c.g.a.a.t1.p;
import c.g.a.a.t1.y;
import c.g.a.a.x1.n;

import com.google.common.collect.ImmutableMap;
import com.belnetec.hldxj.App;
import com.belnetec.hldxj.model.Creative;
import com.belnetec.hldxj.view.ExoPlayerView;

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
        // Detach the shared player from every row first, so only the clicked row shows video.
        adapter.releasePlayers();
        // Sources are cached by the original video URL and reused on later clicks.
        y source = VideoAdAdapter.players.get(creative.getVideoUrl());
        if (null == source) {
            c.e.a.f_2 proxy = App.cacheServer;
            // The proxy is created once and kept in App.cacheServer for the whole process.
            if (proxy == null) {
                // 首次使用时创建视频缓存代理
                Context context = App.context;
                c.e.a.r.a storage = new c.e.a.r.a(context);
                org.slf4j.Logger storageLog = o.a;
                String storageState = "";
                // If the state cannot be read it stays not "mounted", so internal cache is used.
                try {
                    storageState = Environment.getExternalStorageState();
                } catch (NullPointerException e) {}
                File cacheDir;
                // Cache location order: external Android/data/<package>/cache, then
                // context.getCacheDir(), then a fixed /data/data/<package>/cache/ path.
                if ("mounted".equals(storageState)) {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    File androidDir = new File(externalStorageDirectory, "Android");
                    File dataDir = new File(androidDir, "data");
                    String packageName = context.getPackageName();
                    File packageDir = new File(dataDir, packageName);
                    cacheDir = new File(packageDir, "cache");
                    // A directory that cannot be created falls back to internal cache.
                    if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                        o.a.warn("Unable to create external cache directory");
                        cacheDir = null;
                    }
                } else {
                    cacheDir = null;
                }
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                }
                if (cacheDir == null) {
                    String cachePath = new StringBuilder("/data/data/").append(context.getPackageName()).append("/cache/").toString();
                    o.a.warn("Can't define system cache directory! '" + cachePath + "%s' will be used.");
                    cacheDir = new File(cachePath);
                }
                File videoCacheDir = new File(cacheDir, "video-cache");
                new c.e.a.p.g_2(536870912L);
                c.e.a.p.e_2 fileNameGenerator = new c.e.a.p.e_2();
                c.e.a.q.a headerConfig = new c.e.a.q.a();
                new c.e.a.p.g_2(1073741824L);
                c.e.a.p.f_2 diskUsage = new c.e.a.p.f_2(100);
                c.e.a.c_2 newConfig = new c.e.a.c_2(videoCacheDir, fileNameGenerator, diskUsage, storage, headerConfig);
                proxy = new c.e.a.f_2(newConfig, null);
                App.cacheServer = proxy;
            }
            String url = creative.getVideoUrl();
            Objects.requireNonNull(url, "Url can't be null!");
            c.e.a.c_2 config = proxy.g;
            File cacheRoot = config.a;
            String fileName = config.b.a(url);
            // The cached file name is computed from the URL the same way as when it was written.
            if (new File(cacheRoot, fileName).exists()) {
                // 已缓存的视频直接从本地文件播放
                c.e.a.c_2 cacheConfig = proxy.g;
                File root = cacheConfig.a;
                String cachedName = cacheConfig.b.a(url);
                File cachedFile = new File(root, cachedName);
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    c.e.a.p.d usage = (c.e.a.p.d) proxy.g.c;
                    usage.a.submit(usage.new a(cachedFile));
                } catch (IOException e) {
                    c.e.a.f_2.i.error("Error touching file " + cachedFile, e);
                }
                // A cached video plays straight from its file URI, without the proxy.
                url = Uri.fromFile(cachedFile).toString();
            } else if (proxy.c()) {
                // 通过本地代理播放，边播边缓存
                Locale locale = Locale.US;
                Object[] args = new Object[3];
                args[0] = "127.0.0.1";
                args[1] = proxy.e;
                org.slf4j.Logger encodeLog = l.a;
                String encodedUrl;
                try {
                    encodedUrl = URLEncoder.encode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("Error encoding url", e);
                }
                args[2] = encodedUrl;
                url = String.format(locale, "http://%s:%d/%s", args);
            }
            c.g.a.a.x1.l httpFactory = new c.g.a.a.x1.l(null, ImmutableMap.of(), 2000, c.g.a.a.y1.d.a, false);
            Context adapterContext = adapter.context;
            // adapter.j must be set before any click; otherwise this throws.
            if (adapterContext == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Requests carry the WebView default user agent.
            String defaultUserAgent = WebSettings.getDefaultUserAgent(adapterContext);
            Context dataSourceContext = adapter.context;
            if (dataSourceContext == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            n dataSourceFactory = new n(dataSourceContext, defaultUserAgent, httpFactory);
            c.g.a.a.o1.f_2 extractorsFactory = new c.g.a.a.o1.f_2();
            Uri uri = Uri.parse(url);
            source = new p(uri, dataSourceFactory, extractorsFactory, null, null);
            // Keyed by the original URL, not the rewritten file or proxy URL, so the next lookup
            // hits.
            VideoAdAdapter.players.put(creative.getVideoUrl(), source);
        }
        adapter.player.a(source);
        adapter.player.J();
        ((b0) adapter.player).g(true);
        for (Creative item : adapter.data) {
            // Compared by identity, so exactly the clicked item is marked playing.
            item.setPlaying(item == creative);
        }
        // indexOf uses equals and gives -1 if the creative is no longer in the list.
        adapter.playingIndex = adapter.data.indexOf(creative);
        videoView.setVisibility(View.VISIBLE);
        videoView.setPlayer(adapter.player);
        adapter.playingCreative = creative;
    }

}

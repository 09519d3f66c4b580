package com.belnetec.hldxj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import app.webview.DefaultWebViewClient;
import app.webview.LoggingChromeClient;

import common.util.AppUtils;

import java.util.Arrays;
import java.util.List;

public class WebView extends android.webkit.WebView {
    /** The hosts of the app's own pages, the only ones the bridge answers. */
    public static final List<String> APP_HOSTS = Arrays.asList("web-app.example", "web-app.driving.example", "content.example");
    /** The URL of the page shown, set as each page starts; the bridge reads it on its own thread. */
    public volatile String pageUrl;

    public WebView(Context context) {
        super(context);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initSettings() {
        setWebChromeClient(new LoggingChromeClient());
        setWebViewClient(new DefaultWebViewClient());

        JsBridge jsBridge = new JsBridge(AppUtils.getActivity(this.getContext()), this);
        addJavascriptInterface(jsBridge, "app");

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
    }


    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    /** True while the page shown is one of the app's own. */
    public boolean showsAppPage() {
        String url = pageUrl;
        return url != null && APP_HOSTS.contains(Uri.parse(url).getHost());
    }
}

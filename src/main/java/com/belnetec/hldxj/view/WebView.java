package com.belnetec.hldxj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import app.webview.DefaultWebViewClient;
import app.webview.LoggingChromeClient;

import common.util.AppUtils;

public class WebView extends android.webkit.WebView {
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
}

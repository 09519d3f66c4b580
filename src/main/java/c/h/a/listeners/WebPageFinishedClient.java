/*
 * Web client that ends the fragment's refresh spinner once a page finishes loading, after the
 * default handling.
 */
package c.h.a.listeners;

import android.webkit.WebView;

import com.belnetec.hldxj.fragment.WebFragment;

import app.webview.DefaultWebViewClient;

public class WebPageFinishedClient extends DefaultWebViewClient {
    public final WebFragment fragment;

    public WebPageFinishedClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Pull-to-refresh is also disabled, so the user cannot start a new refresh after each
        // load.
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.refreshLayout.setEnabled(false);
    }
}

/*
 * Hosts a WebView that either loads url or renders the html string, using url as the base address.
 * Each JavaScript interface in jsInterfaces is registered when the view is created, so it has to
 * be added to the map before onCreateView runs. The WebView's pause, resume and destroy follow the
 * fragment's lifecycle. url and html are saved to and restored from the instance-state bundle, and
 * onReload repeats the same load that onViewCreated performs.
 */
package com.belnetec.hldxj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.h.a.listeners.WebPageFinishedClient;
import c.h.a.listeners.WebTitleChromeClient;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.view.WebView;

import java.util.HashMap;

public class WebFragment extends BaseFragment {
    public String url;
    /**
     * When non-null, this content is shown instead of fetching url, and url only serves as the
     * base for resolving relative links.
     */
    public String html;

    public WebView webView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Each key is the JavaScript name under which its object is exposed; entries added after
     * onCreateView are not registered.
     */
    public final HashMap<String, Object> jsInterfaces = new HashMap<>();

    public WebFragment() {
    }

    public WebFragment(String url) {
        this.url = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            this.url = savedInstanceState.getString("url");
            this.html = savedInstanceState.getString("html");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web, container, false);

        webView = rootView.findViewById(R.id.webView);

        // Both clients are given this fragment, so page-finished and title events come back to it.
        webView.setWebViewClient(new WebPageFinishedClient(this));
        webView.setWebChromeClient(new WebTitleChromeClient(this));

        for (String key : jsInterfaces.keySet()) {
            webView.addJavascriptInterface(jsInterfaces.get(key), key);
        }

        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy() and must not be used after this.
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding the pause lets the WebView suspend its own processing while the fragment is
        // not in the foreground.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These keys must match the ones read back in onCreate.
        outState.putString("url", this.url);
        outState.putString("html", this.html);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        viewCreated = true;

        refreshLayout.setEnabled(true);
        // The refresh spinner is shown before the page load starts.
        refreshLayout.setRefreshing(true);

        if (html == null) {
            webView.loadUrl(url);
        } else {
            // Content loaded this way is not fetched from the network; passing a null history URL
            // leaves the history entry at its default.
            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onReload() {
        if (html == null) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        }
    }
}

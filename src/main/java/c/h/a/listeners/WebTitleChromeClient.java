/*
 * Chrome client that copies each received page title into the hosting activity's title.
 */
package c.h.a.listeners;

import android.webkit.WebView;

import com.belnetec.hldxj.fragment.WebFragment;

import app.webview.LoggingChromeClient;

public class WebTitleChromeClient extends LoggingChromeClient {
    public final WebFragment fragment;

    public WebTitleChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // getActivity() returns null once the fragment is detached, so a late title callback would
        // throw here.
        this.fragment.getActivity().setTitle(title);
    }
}

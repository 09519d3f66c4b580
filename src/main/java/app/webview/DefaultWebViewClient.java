package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every WebViewClient default behavior and tells the app's WebView which page it shows, for
 * its JavaScript bridge.
 */
public class DefaultWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ((com.belnetec.hldxj.view.WebView) view).pageUrl = url;
    }
}

package app.webview;

import android.webkit.WebViewClient;

/**
 * Adds nothing, so every WebViewClient default behavior applies unchanged.
 */
public class DefaultWebViewClient extends WebViewClient {
}

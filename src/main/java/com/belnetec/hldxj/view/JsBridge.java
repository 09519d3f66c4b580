/*
 * Methods that page JavaScript can call, registered by the WebView under the name "app" and run on
 * the WebView's bridge thread. When the page is not one of the app's own, the gated calls refuse:
 * openSchema gives false, request and getSp give null, and the void calls return silently. Replies
 * to asynchronous requests go back to the page as a call to its global onAppCallback, with the
 * callback name and a JSON result.
 */
package com.belnetec.hldxj.view;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import c.h.a.callbacks.Callback;
import c.h.a.util.ShareHelper;
import app.network.request.HttpApi;

import com.belnetec.hldxj.App;
import com.belnetec.hldxj.activity.FragmentActivity;
import com.belnetec.hldxj.base.BaseActivity;
import com.belnetec.hldxj.dialog.ImageViewerDialog;
import com.belnetec.hldxj.model.Co;

import androidx.fragment.app.FragmentManager;
import common.util.AppUtils;

public class JsBridge {
    private final BaseActivity mActivity;
    private final WebView webView;

    public JsBridge(BaseActivity activity, WebView webView) {
        this.mActivity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public boolean openSchema(String schema) {
        // Requests, stored values and schemas serve only the app's own pages.
        if (!webView.showsAppPage()) {
            return false;
        }
        return App.openSchema(schema);
    }

    /**
     * Opens url with title in a FragmentActivity page and returns true in every case.
     */
    @JavascriptInterface
    public boolean openWebPage(String url, String title) {
        FragmentActivity.openWebPage(mActivity, title, url);
        return true;
    }

    /**
     * Returns HttpApi.requestSync's result straight to the page. Bad JSON and a thrown request
     * both land in the catch, which returns a JSON failure object with code 400 and the
     * exception's message.
     */
    @JavascriptInterface
    public String request(String api, String json) {
        if (!webView.showsAppPage()) {
            return null;
        }
        try {
            Co parameters = JSON.parseObject(json, Co.class);
            return HttpApi.requestSync(api, parameters);
        } catch (Exception e) {
            return JSON.toJSONString(new Co().set("success", false).set("code", 400).set("message", e.getMessage()));
        }
    }

    @JavascriptInterface
    public void requestAsync(String api, String json, final String callbackName) {
        if (!webView.showsAppPage()) {
            return;
        }
        try {
            Co parameters = JSON.parseObject(json, Co.class);
            HttpApi.requestAsync(api, parameters, new Callback() {
                @Override
                public void onError(String message) {
                    // callbackName is put inside single quotes, and the JSON result is spliced in
                    // raw as the second argument of onAppCallback.
                    String script = "javascript:onAppCallback('%s', %s)";
                    Co result = new Co().set("success", false).set("code", 400).set("message", message);
                    script = String.format(script, callbackName, JSON.toJSONString(result));
                    webView.evaluateJavascript(script, null);
                }

                @Override
                public void onSuccess(Object object) {
                    String script = "javascript:onAppCallback('%s', %s)";
                    // Expects the success value to be a Co; any other type fails the cast.
                    Co result = (Co) object;
                    script = String.format(script, callbackName, JSON.toJSONString(result));
                    webView.evaluateJavascript(script, null);
                }
            });
        } catch (Exception e) {
            // Parsing or starting the request failed, so the page is told through the same
            // callback shape that the async path uses.
            String script = "javascript:onAppCallback('%s', %s)";
            Co result = new Co().set("success", false).set("code", 400).set("message", e.getMessage());
            final String reply = String.format(script, callbackName, JSON.toJSONString(result));
            // This runs on the bridge's thread; the WebView takes calls on the main thread only.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(reply, null);
                }
            });
        }
    }

    /**
     * Returns the preference string stored under name.
     */
    @JavascriptInterface
    public String getSp(String name) {
        if (!webView.showsAppPage()) {
            return null;
        }
        return AppUtils.getPrefString(name);
    }

    /**
     * Stores value under name through AppUtils.putPrefObject; getSp reads it back as a string.
     */
    @JavascriptInterface
    public void setSp(String name, String value) {
        if (!webView.showsAppPage()) {
            return;
        }
        AppUtils.putPrefObject(name, value);
    }

    @JavascriptInterface
    public void tos(String message) {
        ShareHelper.showToast(message);
    }

    /**
     * Shows src in an ImageViewerDialog on the activity's fragment manager, with the tag
     * "imageViewer".
     */
    @JavascriptInterface
    public void showImage(String src) {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        ImageViewerDialog dialog = new ImageViewerDialog(src);
        dialog.show(fm, "imageViewer");
    }

    /**
     * Width and height are the WebView's size in pixels, boxed as Integer for the JavaScript side.
     */
    @JavascriptInterface
    public Integer getClientWidth() {
        return webView.getWidth();
    }

    @JavascriptInterface
    public Integer getClientHeight() {
        return webView.getHeight();
    }
}

/*
 * Shows a price page whose HTML is fetched from the server config under one key and loaded into a
 * WebView. Nothing is shown until onReload runs, and an error leaves the WebView as it was.
 */
package com.belnetec.hldxj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.h.a.callbacks.Callback;
import app.network.request.DataStringCallback;
import app.network.request.HttpApi;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.view.WebView;

import java.util.HashSet;

public class PriceFragment extends BaseFragment {

    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price, null);

        webView = view.findViewById(R.id.webView);
        return view;
    }

    @Override
    public void onReload() {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object data) {
                String html = (String) data;
                // Relative links in the HTML resolve against the fixed base address given here,
                // and no history address is set.
                webView.loadDataWithBaseURL("http://content.example", html, "text/html", "UTF-8", null);
            }

            @Override
            public void onError(String error) {
            }
        };
        HashSet<String> keys = HttpApi.NO_TOKEN_PATHS;
        // onSuccess casts the delivered value to String and loads it as HTML.
        HttpApi.requestAsync("/getKvConfig", new Co().set("key", "AppLearnDrivePriceHtml"), new DataStringCallback(callback));
    }

}

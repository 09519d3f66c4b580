/*
 * Sends app requests to the server. requestSync fills mobile, username and token from saved
 * preferences and refuses to send when no token is saved, unless the path is in NO_TOKEN_PATHS. It
 * then posts the params as JSON passed through AesCipher and returns the decrypted body.
 * requestAsync runs requestSync on the shared App.executorService and posts the outcome to a
 * Callback on the main thread.
 */
package app.network.request;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.App;
import com.belnetec.hldxj.model.Co;

import c.h.a.callbacks.Callback;
import c.h.a.util.AesCipher;

import common.util.AppUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.HashSet;
import java.util.concurrent.Executors;

public class HttpApi {
    // Paths that may be requested without a saved token
    public static final HashSet<String> NO_TOKEN_PATHS = new HashSet<>();
    static {
        NO_TOKEN_PATHS.add("/checkUpdate");
        NO_TOKEN_PATHS.add("/user/sendSignInAuthCode");
        NO_TOKEN_PATHS.add("/user/signIn");
    }

    public static OkHttpClient client;

    public static String requestSync(String path, Co params) throws Exception {
        // Non-empty mobile and username values from the caller are kept; only empty ones are
        // filled from preferences.
        if (AppUtils.isEmpty(params.getString("mobile"))) {
            params.set("mobile", AppUtils.getPrefString("mobile"));
        }
        if (AppUtils.isEmpty(params.getString("username"))) {
            params.set("username", AppUtils.getPrefString("username"));
        }
        params.set("token", AppUtils.getPrefString("token"));
        // Without a token only the paths above are requested
        if (!NO_TOKEN_PATHS.contains(path) && AppUtils.isEmpty(AppUtils.getPrefString("token"))) {
            // For requestAsync, a null result means it returns without calling either onSuccess or
            // onError.
            return null;
        }
        String plain = JSON.toJSONString(params);
        String encrypted = AesCipher.encrypt(plain);
        RequestBody requestBody = RequestBody.create(encrypted, MediaType.Companion.get("application/json; charset=UTF-8"));
        // The base URL comes from the hldxj.api system property, with a built-in fallback, and
        // path is appended to its end.
        String url = System.getProperty("hldxj.api", "https://api.service.example/app") + path;
        Request request = new Request.Builder().url(url).method("POST", requestBody).build();
        if (client == null) {
            client = new OkHttpClient();
        }
        Response response = client.newCall(request).execute();
        return AesCipher.decrypt(response.body().string());
    }

    public static <T> void requestAsync(final String path, final Co params, final Callback<Co> callback) {
        // Callbacks are posted through this main-looper Handler, so they run on the UI thread,
        // where they show toasts and touch views.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The pool is created on first use with two threads, and every later request shares it
        // through App.executorService.
        if (App.executorService == null) {
            App.executorService = Executors.newFixedThreadPool(2);
        }
        App.executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String resp = requestSync(path, params);
                    if (resp == null) {
                        return;
                    }
                    Co co = JSON.parseObject(resp, Co.class);
                    // A reply whose success flag is false becomes an exception, so its message
                    // field reaches onError through the catch below.
                    if (!co.getBoolean("success")) {
                        throw new Exception(co.getString("message"));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(co);
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.getMessage());
                        }
                    });
                }
            }
        });
    }
}

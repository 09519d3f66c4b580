/*
 * Wraps another callback so a successful response reaches it as a List of Creative parsed from the
 * "data" string. Server errors and parse failures both go to the wrapped callback's onError.
 */
package app.network.request;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.Creative;

import c.h.a.callbacks.Callback;

import java.util.List;

public final class CreativeListCallback implements Callback {
    public final Callback callback;

    public CreativeListCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onSuccess(Object o) {
        Co co = (Co) o;
        List<Creative> carShops;
        try {
            // A malformed array throws here, so the catch below reports the exception message
            // instead of calling onSuccess.
            carShops = JSON.parseArray(co.getString("data"), Creative.class);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.onSuccess(carShops);
    }
}

/*
 * Wraps another callback so a successful response reaches it as a List of CarShop instead of the
 * raw object. Errors and parse failures both end in the wrapped callback's onError.
 */
package app.network.request;

import com.alibaba.fastjson.JSON;
import com.belnetec.hldxj.model.CarShop;
import com.belnetec.hldxj.model.Co;

import c.h.a.callbacks.Callback;

import java.util.List;

public final class CarShopListCallback implements Callback {
    public final Callback callback;

    public CarShopListCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onSuccess(Object o) {
        Co co = (Co) o;
        List<CarShop> carShops;
        try {
            // Reads the "data" string and parses it with fastjson as a JSON array of CarShop. A
            // parse exception sends its message to onError and skips onSuccess.
            carShops = JSON.parseArray(co.getString("data"), CarShop.class);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.onSuccess(carShops);
    }
}

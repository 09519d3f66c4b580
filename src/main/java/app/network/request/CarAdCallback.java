/*
 * Wraps another callback so a successful response reaches it as the data of a ListCarAdResp built
 * with toJavaObject. Error messages and conversion failures both go to the wrapped callback's
 * onError.
 */
package app.network.request;

import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.ListCarAdResp;

import c.h.a.callbacks.Callback;

public final class CarAdCallback implements Callback {
    public final Callback callback;

    public CarAdCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onSuccess(Object o) {
        Co co = (Co) o;
        ListCarAdResp resp;
        try {
            resp = co.toJavaObject(ListCarAdResp.class);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.onSuccess(resp.getData());
    }
}

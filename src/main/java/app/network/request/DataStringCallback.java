/*
 * Typed callback that forwards only the "data" string of a successful response to the wrapped
 * callback, and passes error messages through unchanged.
 */
package app.network.request;

import com.belnetec.hldxj.model.Co;

import c.h.a.callbacks.Callback;

public final class DataStringCallback implements Callback<Co> {
    public final Callback callback;

    public DataStringCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onSuccess(Co co) {
        String data = co.getString("data");
        callback.onSuccess(data);
    }
}

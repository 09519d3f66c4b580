/*
 * Casts a successful result to Co and forwards it unchanged to the wrapped callback, and passes
 * errors through. A result that is not a Co throws ClassCastException.
 */
package app.network.request;

import com.belnetec.hldxj.model.Co;

import c.h.a.callbacks.Callback;

public final class PassThroughCallback implements Callback {
    public final Callback callback;

    public PassThroughCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onSuccess(Object o) {
        Co co = (Co) o;
        callback.onSuccess(co);
    }
}

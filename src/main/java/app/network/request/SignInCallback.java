/*
 * Converts a successful response into a SignInResp with toJavaObject. Conversion failures and
 * errors go to the wrapped callback's onError.
 */
package app.network.request;

import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.SignInResp;

import c.h.a.callbacks.Callback;

public final class SignInCallback implements Callback {
    public final Callback callback;

    public SignInCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onSuccess(Object o) {
        Co co = (Co) o;
        SignInResp resp;
        try {
            resp = co.toJavaObject(SignInResp.class);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            return;
        }
        // Unlike CarAdCallback, this passes on the whole response object, not only its data.
        callback.onSuccess(resp);
    }
}

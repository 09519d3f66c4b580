/*
 * Contract for asynchronous results: exactly one of success with data or an error message.
 */
package c.h.a.callbacks;

public interface Callback<T> {
    void onSuccess(T data);
    void onError(String msg);
}

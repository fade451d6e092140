/*
 * Receives either the thrown failure or the successful result object.
 */
package app.concurrent;

public interface ResultCallback {
    void onFailure(Throwable th);

    void onSuccess(Object obj);
}

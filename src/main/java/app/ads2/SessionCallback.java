/*
 * Declares one method, onResult, receiving LoadParams and a b_2 callback.
 */
package app.ads2;

import Bb.b_2;

public interface SessionCallback {

    void onResult(LoadParams params, b_2 callback);
}

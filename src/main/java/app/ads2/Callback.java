/*
 * Single-method callback whose onDone tells the implementer that work finished.
 */
package app.ads2;

public interface Callback {
    void onDone();
}

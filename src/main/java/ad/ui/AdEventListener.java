/*
 * Callback with a single onEvent method that takes no arguments.
 */
package ad.ui;

public interface AdEventListener {
    void onEvent();
}

/*
 * Holds a log tag equal to ScreenEvents' simple class name.
 */
package app.ads2;

public abstract class ScreenTag {
    public static final String TAG = ScreenEvents.class.getSimpleName();
}

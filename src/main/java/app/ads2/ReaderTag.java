/*
 * Holds a log tag equal to SessionCallback's simple class name.
 */
package app.ads2;

public abstract class ReaderTag {
    public static final String TAG = SessionCallback.class.getSimpleName();
}

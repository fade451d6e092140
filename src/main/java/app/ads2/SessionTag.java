/*
 * Holds a log tag equal to EventSink's simple class name.
 */
package app.ads2;

public abstract class SessionTag {
    public static final String TAG = EventSink.class.getSimpleName();
}

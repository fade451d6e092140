/*
 * Holds a log tag equal to TrackingBodyBuilder's simple class name.
 */
package app.ads2;

public abstract class ViewerTag {
    public static final String TAG = TrackingBodyBuilder.class.getSimpleName();
}

/*
 * Holds a log tag equal to AdSessionFactory's simple class name.
 */
package app.ads2;

public abstract class TrackerTag {
    public static final String TAG = AdSessionFactory.class.getSimpleName();
}

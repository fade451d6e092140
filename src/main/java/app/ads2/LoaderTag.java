/*
 * Holds a log tag equal to AdLoader's simple class name.
 */
package app.ads2;

public abstract class LoaderTag {
    public static final String TAG = AdLoader.class.getSimpleName();
}

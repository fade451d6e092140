/*
 * Holds a log tag equal to AdConfig's simple class name.
 */
package app.ads2;

public abstract class ProviderTag {
    public static final String TAG = AdConfig.class.getSimpleName();
}

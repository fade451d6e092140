/*
 * Holds one constant, the simple class name of AdSettings.
 */
package app.ads2;

public abstract class MediaTags {
    public static final String TAG = AdSettings.class.getSimpleName();
}

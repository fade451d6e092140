/*
 * Holds a log tag equal to AdvertisingIds' simple class name.
 */
package app.ads2;

public abstract class ControllerTag {
    public static final String TAG = AdvertisingIds.class.getSimpleName();
}

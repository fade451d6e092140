/*
 * Holds one constant, the simple class name of ExceptionUtils.
 */
package app.ads2;

public abstract class EventTags {
    public static final String TAG = ExceptionUtils.class.getSimpleName();
}

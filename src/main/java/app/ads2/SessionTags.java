/*
 * Holds one constant, the simple class name of SessionHandler.
 */
package app.ads2;

public abstract class SessionTags {
    public static final String TAG = SessionHandler.class.getSimpleName();
}

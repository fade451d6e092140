/*
 * Holds one constant, the simple class name of RawResourceReader.
 */
package app.ads2;

public abstract class RequestTags {
    public static final String TAG = RawResourceReader.class.getSimpleName();
}

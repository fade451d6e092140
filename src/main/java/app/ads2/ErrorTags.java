/*
 * Holds one constant, the simple class name of AdMarkupParser.
 */
package app.ads2;

public abstract class ErrorTags {
    public static final String TAG = AdMarkupParser.class.getSimpleName();
}

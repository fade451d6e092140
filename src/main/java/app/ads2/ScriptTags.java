/*
 * Holds one constant, the simple class name of AdLoadController.
 */
package app.ads2;

public abstract class ScriptTags {
    public static final String TAG = AdLoadController.class.getSimpleName();
}

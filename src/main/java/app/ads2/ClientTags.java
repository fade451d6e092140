/*
 * Holds one constant, the simple class name of ServiceStatistic.
 */
package app.ads2;

public abstract class ClientTags {
    public static final String TAG = ServiceStatistic.class.getSimpleName();
}

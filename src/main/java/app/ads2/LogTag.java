package app.ads2;

/** Holds a log tag taken from a class's simple name. */
public abstract class LogTag {

    /**
     * The tag is AdLogSource's simple name, not this class's name.
     */
    public static final String TAG = AdLogSource.class.getSimpleName();
}

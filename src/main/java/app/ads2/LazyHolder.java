package app.ads2;

/** Holds a lazily created value. */
public final class LazyHolder {

    public static final LazyHolder instance = new LazyHolder();

    /**
     * Initialized when the class loads, from AdPolicy.provider.
     */
    public static final ob.m lazy = app.util2.F5.b(AdPolicy.provider);
}

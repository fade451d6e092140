package app.ads2;

/** Holds a lazily created value. */
public final class LazyHolder {

    public static final LazyHolder instance = new LazyHolder();

    /**
     * Initialized when the class loads, from AdPolicy.provider.
     */
    public static final kotlin.Lazy lazy = kotlin.LazyKt.lazy(AdPolicy.provider);
}

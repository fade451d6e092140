// Stand-in for the SDK's shared policy provider, read lazily by LazyHolder.
package app.ads2;

public final class AdPolicy implements kotlin.jvm.functions.Function0<Object> {
    public static final AdPolicy INSTANCE = new AdPolicy();
    public static final AdPolicy provider = INSTANCE;
    public static final AdPolicy instance = INSTANCE;
    public static final AdPolicy UNIT_LOADER = new AdPolicy();

    public Object invoke() {
        return null;
    }
}

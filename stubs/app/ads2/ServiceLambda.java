// Stand-in for the SDK's lazy factory of the tracker component's media tracker and quality parts.
package app.ads2;

public final class ServiceLambda implements kotlin.jvm.functions.Function0<Object> {
    public ServiceLambda(kotlin.Lazy source, LazyServices services, int kind) {
    }

    public Object invoke() {
        return null;
    }
}

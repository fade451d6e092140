// Stand-in for myTarget's native ad: its click listener and media settings.
package host;

public class NativeAdHost {
    public AdClickListener listener;
    public Object mediaConfig;
}

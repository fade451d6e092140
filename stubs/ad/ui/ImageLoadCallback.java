// Stand-in for myTarget's image load callback of a native ad binder.
package ad.ui;

public class ImageLoadCallback {
    public final NativeAdViewBinder binder;
    public final int kind;

    public ImageLoadCallback(NativeAdViewBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }
}

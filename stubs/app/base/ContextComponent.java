// Stand-in for the ad SDK's base of parts that keep a context (the Amazon ad id source).
package app.base;

import android.content.Context;

public abstract class ContextComponent {
    public final Context context;
    public final int kind;

    public ContextComponent(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public boolean isTrackingLimited() {
        return false;
    }
}

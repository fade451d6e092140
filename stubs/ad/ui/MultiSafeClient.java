// Stand-in for myTarget's stat sender; no ad server: nothing is sent.
package ad.ui;

import android.content.Context;

public final class MultiSafeClient {
    public static void send(Context context, Object stats) {
    }
}

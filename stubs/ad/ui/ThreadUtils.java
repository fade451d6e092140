/* Stand-in for myTarget's thread helpers: the main-thread Handler. */
package ad.ui;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}

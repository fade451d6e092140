/* Stand-in for myTarget's display info (the screen density in dpi). */
package ad.ui;

import android.content.res.Resources;

public class DisplayInfo {
    public static int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
}

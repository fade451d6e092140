/* Stand-in for myTarget's MRAID resize properties (the requested box and where it lands). */
package ad.ui;

import android.graphics.Rect;

public class ResizeProperties {
    public boolean allowOffscreen;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public int closePosition;
    public int top;
    public int left;
    public Rect containerRect;
    public Rect viewRect;
}

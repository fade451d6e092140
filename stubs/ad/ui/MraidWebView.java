/* Stand-in for myTarget's MRAID web view: a WebView that knows whether it is on screen. */
package ad.ui;

import android.content.Context;
import android.webkit.WebView;

public class MraidWebView extends WebView {
    public boolean viewable;

    public MraidWebView(Context context) {
        super(context);
    }
}

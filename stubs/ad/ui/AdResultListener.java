/*
 * Stand-in for myTarget's MRAID bridge of a creative's web view (the copy names it app.dispatch2.AdResultListener,
 * a name the app's interstitial show callback holds): runs the bridge scripts in the web view.
 */
package ad.ui;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class AdResultListener {
    public final View webView;
    public BridgeListener bridgeListener;

    public AdResultListener(View webView) {
        this.webView = webView;
    }

    public void runScript(String script) {
        if (webView instanceof WebView) ((WebView) webView).evaluateJavascript(script, null);
    }

    public void setViewable(boolean viewable) {
        runScript("mraidbridge.setViewable(" + viewable + ")");
    }

    public void fireError(String command, String message) {
        runScript("mraidbridge.fireErrorEvent(" + JSONObject.quote(message) + "," + JSONObject.quote(command) + ")");
    }
}

/* Stand-in for myTarget's MRAID bridge listener as the bridge's chrome client calls it (console and alert). */
package ad.ui;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;

public interface BridgeListener {
    void onConsoleMessage(ConsoleMessage consoleMessage, AdResultListener bridge);

    void onJsAlert(String message, JsResult result);
}

/*
 * Serves as the WebChromeClient for two kinds of owner, chosen by mode. In mode 1 the owner is
 * cast to AdResultListener, and console messages and JavaScript alerts go to its bridgeListener
 * when one is set. In mode 0 the owner is cast to AdBannerView, and load progress and page title
 * are copied into its views. In any other mode, and for callbacks that do not belong to the
 * current mode, the default WebChromeClient behaviour runs. The owner passed in must match the
 * mode, or the cast fails with a ClassCastException at the first callback of that mode.
 */
package ad.ui;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ad.ui.AdResultListener;
import app.util2.Logger2;

public final class AdChromeClient extends WebChromeClient { public final Object owner; public final int mode;
    public AdChromeClient(Object owner, int mode) { this.mode = mode; this.owner = owner; }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (mode != 1) return super.onConsoleMessage(consoleMessage);
        
        Logger2.log(null, "MraidBridge: JS console message - " + consoleMessage.message() + " - at line " + consoleMessage.lineNumber());
        
        // Returning true tells the WebView that the message was consumed.
        boolean handled;
        AdResultListener listener = (AdResultListener) owner;
        if (listener.bridgeListener != null) {
            ((BridgeListener) listener.bridgeListener).onConsoleMessage(consoleMessage, listener);
            handled = true;
        } else {
            // With no bridge listener the default handling decides the result.
            handled = super.onConsoleMessage(consoleMessage);
        }
        return handled;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        if (mode != 1) return super.onJsAlert(webView, url, message, result);
        
        boolean handled;
        BridgeListener handler = (BridgeListener) ((AdResultListener) owner).bridgeListener;
        if (handler != null) {
            // Returning true means this code takes over the dialog, so the handler must confirm or
            // cancel the JsResult itself, or the page stays blocked on the alert.
            handler.onJsAlert(message, result);
            handled = true;
        } else {
            handled = super.onJsAlert(webView, url, message, result);
        }
        return handled;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mode != 0) {
            super.onProgressChanged(view, newProgress);
            return;
        }

        AdBannerView thisBox = (AdBannerView) owner;
        // The bar is shown only while it is hidden, so repeated updates below 100 do not toggle
        // it. For example, 30 shows the bar and hides the divider, and 100 hides the bar and
        // brings the divider back. A first update of 100 never shows the bar.
        if (newProgress < 100 && thisBox.progressBar.getVisibility() == View.GONE) {
            thisBox.progressBar.setVisibility(View.VISIBLE);
            thisBox.divider.setVisibility(View.GONE);
        }
        
        thisBox.progressBar.setProgress(newProgress);
        if (newProgress >= 100) {
            thisBox.progressBar.setVisibility(View.GONE);
            thisBox.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mode != 0) {
            super.onReceivedTitle(view, title);
            return;
        }

        super.onReceivedTitle(view, title);
        AdBannerView thisBox = (AdBannerView) owner;
        // The title is read back from the WebView rather than taken from the title argument.
        thisBox.titleView.setText(view.getTitle());
        thisBox.titleView.setVisibility(View.VISIBLE);
    }
}

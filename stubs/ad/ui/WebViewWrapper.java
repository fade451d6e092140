/* Stand-in for myTarget's web view wrapper: a frame holding a WebView, passing on its settings and clients. */
package ad.ui;

import android.content.Context;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class WebViewWrapper extends FrameLayout {
    public WebView webView;

    public WebViewWrapper(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, new FrameLayout.LayoutParams(-1, -1));
    }

    public static void logError(Throwable t) {
        Log.d("myTarget", "WebViewWrapper: " + t);
    }

    public WebSettings getSettings() {
        return webView == null ? null : webView.getSettings();
    }

    public void setWebViewClient(WebViewClient client) {
        if (webView != null) webView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        if (webView != null) webView.setWebChromeClient(client);
    }

    public void destroy(int delay) {
        WebView view = webView;
        if (view == null) return;
        webView = null;
        removeView(view);
        view.destroy();
    }
}

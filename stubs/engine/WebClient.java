/* Stand-in for myTarget's WebViewClient of the in-app browser (kind 1). */
package engine;

import android.webkit.WebViewClient;

public class WebClient extends WebViewClient {
    public final Object owner;
    public final int kind;

    public WebClient(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}

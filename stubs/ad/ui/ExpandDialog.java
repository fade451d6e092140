/* Stand-in for myTarget's MRAID expand dialog: while shown it holds the presenter's web view full screen. */
package ad.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class ExpandDialog extends Dialog {
    public final MraidPresenter presenter;
    private ViewGroup oldParent;

    public ExpandDialog(MraidPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.expandDialog = this;
        MraidWebView webView = presenter.webView;
        if (webView != null) {
            oldParent = (ViewGroup) webView.getParent();
            if (oldParent != null) oldParent.removeView(webView);
            setContentView(webView);
        }
        presenter.setState("expanded");
    }

    @Override
    protected void onStop() {
        super.onStop();
        MraidWebView webView = presenter.webView;
        if (webView != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            if (oldParent != null) oldParent.addView(webView);
        }
        presenter.expandDialog = null;
        presenter.setState("default");
    }
}

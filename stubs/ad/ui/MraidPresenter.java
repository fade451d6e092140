/* Stand-in for myTarget's MRAID presenter of a banner: the state its bridge listener reads and sets. */
package ad.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import app.delegate.MultiDelegate;
import callback.CallbackHolder;

public class MraidPresenter {
    public final Context context;
    public final WeakReference activityRef;
    public MraidWebView webView;
    public AdResultListener secondBridge;
    public ExpandDialog expandDialog;
    public String state = "loading";
    public Uri expandUri;
    public CallbackHolder callbackHolder;
    public MultiDelegate delegate;
    public BannerAd banner;
    public boolean vpaidInitialized;
    public ResizeProperties resizeProperties;
    public ViewGroup resizeContainer;
    public ResizeContainer resizeView;

    public MraidPresenter(Context context) {
        this.context = context;
        this.activityRef = new WeakReference<>(context instanceof Activity ? (Activity) context : null);
    }

    public void setState(String state) {
        this.state = state;
    }
}

/*
 * Holds the views and helpers of an ad page shown inside an activity: a toolbar with title, url
 * line and close and open buttons, a progress bar with a divider, and a WebViewWrapper, each built
 * from the same activity. setUrl sends a url to the wrapped WebView and shows a shortened form of
 * it in urlView. Page progress and title reach progressBar, divider and titleView through
 * AdChromeClient, which casts its owner back to this class. The public final fields are filled
 * once in the constructor and read directly by that client.
 */
package ad.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import web.UiUtils;

import com.my.target.common.MyTargetActivity;

import java.net.URI;

/**
 * AdChromeClient in mode 0 drives progressBar, divider and titleView of this view.
 */
public final class AdBannerView extends LinearLayout {

    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView urlView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout closeContainer;
    @NonNull
    public final FrameLayout openContainer;
    @NonNull
    public final ImageButton openButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View divider;
    @NonNull
    public final WebViewWrapper webViewWrapper;
    @NonNull
    public final UiUtils uiUtils;
    @Nullable
    public AdViewListener listener;

    /**
     * Both ids are generated once when the class loads, so every instance shares the same two
     * values, and they cannot clash with other ids from View.generateViewId.
     */
    public static final int closeContainerId = View.generateViewId();
    public static final int openContainerId = View.generateViewId();


    /**
     * The activity serves as the Context of each child view and of UiUtils.
     */
    public AdBannerView(MyTargetActivity a) {
        super(a);

        this.toolbar = new RelativeLayout(a);
        this.webViewWrapper = new WebViewWrapper(a);
        this.closeButton = new ImageButton(a);
        this.titleContainer = new LinearLayout(a);
        this.urlView = new TextView(a);
        this.titleView = new TextView(a);
        this.closeContainer = new FrameLayout(a);
        this.openContainer = new FrameLayout(a);
        this.openButton = new ImageButton(a);
        // The horizontal style gives a determinate bar, which matches the 0 to 100 values that
        // AdChromeClient passes to setProgress.
        this.progressBar = new ProgressBar(a, null, android.R.attr.progressBarStyleHorizontal);
        this.divider = new View(a);
        this.uiUtils = new UiUtils(a);
    }

    /**
     * Passing null clears the listener.
     */
    public void setListener(@Nullable AdViewListener listener) { this.listener = listener; }

    /**
     * A null webView skips loading, and a load error goes to WebViewWrapper.logError. In both
     * cases the url line is still set, showing scheme and host only, with path, query and port
     * dropped.
     */
    public void setUrl(@NonNull String newUrl) {
        // The wrapper may hold no WebView, so it is checked before each load.
        WebView wv = webViewWrapper.webView;
        if (wv != null) {
            try { wv.loadUrl(newUrl); }
            catch (Throwable t) { WebViewWrapper.logError(t); }
        }
        // This runs after the load attempt whatever its outcome, so the url line always follows
        // the last url passed in.
        urlView.setText( extractHost(newUrl) );
    }

    // Returns "scheme://host", or the input unchanged if it cannot be parsed.
    public static String extractHost(String url) {
        String res = url;
        try {
            // new URI throws for strings it cannot parse, such as one containing a space; the
            // catch prints the trace and res keeps the input.
            URI uri = new URI(url);
            res = uri.getScheme()+"://"+uri.getHost();
        } catch (Throwable t) { t.printStackTrace(); }
        return res;
    }

}

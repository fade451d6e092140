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

import app.dispatch2.ViewBridge;

import com.my.target.common.MyTargetActivity;

import java.net.URI;

/**
 * AdChromeClient in mode 0 drives progressBar, placeholderView and subtitleView of this view.
 */
public final class AdBannerView extends LinearLayout {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View placeholderView;
    @NonNull
    public final WebViewHolder webContainer;
    @NonNull
    public final ViewBridge bridge;
    @Nullable
    public AdViewListener listener;

    /**
     * Generated once when the class loads, so every instance shares the same two ids.
     */
    public static final int firstViewId = View.generateViewId();
    public static final int secondViewId = View.generateViewId();


    /**
     * Only creates the child views. Nothing here adds them to a layout or configures them.
     */
    public AdBannerView(MyTargetActivity a) {
        super(a);

        this.rootLayout = new RelativeLayout(a);
        this.webContainer = new WebViewHolder(a);
        this.closeButton = new ImageButton(a);
        this.bottomBar = new LinearLayout(a);
        this.titleView = new TextView(a);
        this.subtitleView = new TextView(a);
        this.leftFrame = new FrameLayout(a);
        this.contentFrame = new FrameLayout(a);
        this.backButton = new ImageButton(a);
        this.progressBar = new ProgressBar(a, null, android.R.attr.progressBarStyleHorizontal);
        this.placeholderView = new View(a);
        this.bridge = new ViewBridge(a,1);
    }

    public void setListener(@Nullable AdViewListener listener) { this.listener = listener; }

    /**
     * A null webView skips loading, and a load error goes to WebViewHolder.handleError. In both
     * cases the title is still set, showing scheme and host only, with path, query and port
     * dropped.
     */
    public void setUrl(@NonNull String newUrl) {
        WebView wv = webContainer.webView;
        if (wv != null) {
            try { wv.loadUrl(newUrl); }
            catch (Throwable t) { WebViewHolder.handleError(t); }
        }
        titleView.setText( extractHost(newUrl) );
    }

    // Returns "scheme://host", or the input unchanged if it cannot be parsed.
    public static String extractHost(String url) {
        String res = url;
        try {
            URI uri = new URI(url);
            res = uri.getScheme()+"://"+uri.getHost();
        } catch (Throwable t) { t.printStackTrace(); }
        return res;
    }

}

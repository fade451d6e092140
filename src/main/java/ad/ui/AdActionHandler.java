/*
 * Acts as a multi-role callback for ad display. The role is chosen by how an instance is built and
 * which interface method is called, with `mode` picking a branch where one method serves several
 * roles. `target` and `payload` are cast to whatever the role needs: a click listener holder, a
 * native or MRAID presenter, a banner view, an ad unit, or a mediation engine and its network
 * config. Outside links go through `openUrl`. It either hands off to an external opener or starts
 * `MyTargetActivity` with a new handler, whose `setupExpandedLayout` builds a toolbar-plus-WebView
 * page for the stored URL. MRAID callbacks gate VPAID tracking on a flag set by
 * `onInterstitialAdReady`.
 */
package ad.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.my.target.common.MyTargetActivity;

import adapters.InterstitialAdapter;
import adapters.NativeAdapter;
import adapters.RewardedAdapter;
import adapters.StandardAdapter;
import cache.DiskCacheStore;
import callback.CallbackHolder;
import config.ConsentStore;
import app.delegate.MultiDelegate;
import app.ads2.ErrorLogger;
import app.ads2.NativeAdViewController;
import engine.WebClient;
import helpers.StringUtils;
import listener.ViewActionListener;
import media.MediaAdView;
import mediation.NoAdReason;
import nativead.NativeAdBinder;
import playback.VpaidListener;
import player.MediaAdViewController;
import app.ads3.Dispatcher;
import app.util2.Logger2;
import util.UrlOpener;
import video.VideoBanner;
import ad.ui.AdResultListener;
import web.UiUtils;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class AdActionHandler implements ActivityEngine, AdClickHandler, PlaybackCallback, MraidBridgeListener, NativeViewListener, VpaidListener {
    /**
     * Matched as case-sensitive prefixes by `isStoreUrl`, so each entry must be written exactly as
     * URLs arrive, scheme included.
     */
    public static final String[] STORE_URL_PREFIXES = {
        "http://play.google.com",
        "https://play.google.com",
        "http://market.android.com",
        "https://market.android.com",
        "https://appgallery.huawei.com/",
        "https://appgallery.cloud.huawei.com/",
        "market://",
        "samsungapps://",
        "appmarket://",
        "hiapplink://",
        "https://apps.rustore.ru",
        "https://backapi.rustore.ru"
    };
    
    /**
     * Chooses the branch in methods that serve several roles (1, 2 or other in `handleAction`; 6
     * in the video and mute callbacks); it is not read anywhere else.
     */
    public int mode;
    /**
     * Cast to a different type by each callback, so only the callbacks matching how this instance
     * was built may be invoked. It can be null until `setupExpandedLayout` fills it, and `destroy`
     * nulls it again.
     */
    public Object target;
    /**
     * Fixed at construction: a URL string for the opener and expanded-page roles, or a presenter,
     * bridge, click payload or network config otherwise.
     */
    public final Object payload;

    public AdActionHandler(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }
    
    /**
     * Decodes percent-escapes as UTF-8, e.g. "a%20b" becomes "a b". Malformed input such as "%zz"
     * makes the decoder throw; the error is logged and the input comes back unchanged rather than
     * failing the caller.
     */
    public static String decodeUrl(final String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Throwable e) {
            ErrorLogger.log(e, new StringBuilder("UrlResolver: Unable to decode url - "), null);
            return url;
        }
    }

    private final void noop() {
    }

    public static boolean isStoreUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        for (String prefix : STORE_URL_PREFIXES) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }
    
    public static boolean isValidHttpsUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            if (!URLUtil.isHttpsUrl(str)) {
                return false;
            }
            URL url = new URL(str);
            return !TextUtils.isEmpty(url.getHost());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Same field assignments as the first constructor with the argument order changed; the boolean
     * is not stored.
     */
    public AdActionHandler(Object payload, boolean z, Object target, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

   /**
    * Builds the link-opening role used by `openUrl`, which reads `target` as the ad unit and
    * `payload` as the URL.
    */
   public AdActionHandler(AdUnit2 adUnit, String url) {
       this.mode = 11;
       this.target = adUnit;
       this.payload = url;
   }
   
   /**
    * Leaves `target` null; the expanded-page role fills it with a new banner view in
    * `setupExpandedLayout`.
    */
   public AdActionHandler(String url, int mode) {
       this.mode = mode;
       this.payload = url;
   }
   
    @Override
    public void handleAction(Context context) {
        // Mode 1 reads the listener from a clickable view and mode 2 forwards to a handler that is
        // called without a null check. Every other mode reads a clickable layout. A null listener
        // means the click is silently dropped.
        switch (mode) {
            case 1:
                final AdClickListener viewListener = ((ClickableView) target).clickListener;
                if (viewListener != null) {
                    viewListener.onClick((ClickableAd) payload, context);
                    break;
                }
                break;
                
            case 2:
                ((ClickForwarder) target).handler.onClick((AdvertisingIdStateNames) payload, context);
                break;

            default:
                final AdClickListener layoutListener = ((ClickableLayout) target).clickListener;
                if (layoutListener != null) {
                    layoutListener.onClick((ClickableAd) payload, context);
                    break;
                }
                break;
        }
    }
    
    @Override
    public void onVideoError() {
        // Only mode 6 reacts; in other modes a video error does nothing here.
        switch (mode) {
            case 6:
                NativeAdViewController adEngine = (NativeAdViewController) payload;
                Logger2.log(null, "NativeAdEngine: Video error");
                NativeViewPresenter view = (NativeViewPresenter) adEngine.adViewController;
                // Playback flags are reset first so the presenter no longer reports a running
                // video after the fallback below.
                view.videoPlaying = false;
                view.videoPosition = 0;
                VideoAdController videoAdController = view.videoController;
                if (videoAdController != null) videoAdController.stop();
                DiskCacheStore mediaAdView = view.viewCache;
                // Without a cached media view there is nothing to swap, so the error ends after
                // the controller is stopped.
                if (mediaAdView == null) break;
                MediaAdView imageView = mediaAdView.getMediaView();
                if (imageView == null) break;
                imageView.setBackgroundColor(-1118482);
                // The player's state is captured before `destroy`, because it cannot be read once
                // the player is torn down. The player view is then hidden (visibility 8).
                MediaPlayerView media = view.findPlayer(imageView);
                if (media != null) {
                    view.savedState = media.getState();
                    media.destroy();
                    ((View) media).setVisibility(8);
                }
                // Falls back to the banner's static image: image shown (0), progress and play
                // button hidden (8).
                view.bindImage(imageView, view.banner.image);
                imageView.getImageView().setVisibility(0);
                imageView.getProgressBarView().setVisibility(8);
                imageView.getPlayButtonView().setVisibility(8);
                // A click listener is attached again only when clicks are enabled for this
                // presenter.
                if (view.clickEnabled) {
                    imageView.setOnClickListener(new NativeViewClickListener(view, 2));
                }
                break;
        }
    }
    
    @Override
    public void dismissDialog() {
        // Treats `target` as the MRAID presenter whatever the mode; a missing dialog is ignored.
        ExpandDialog dialog = ((MraidPresenter) target).expandDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    @Override
    public void onAdShown() {
    }

    @Override
    public void onMuteChanged(boolean muted) {
        // Mode 6 toggles video on the native binder's controller; other modes act on the MRAID
        // bridge in `payload`.
        switch (mode) {
            case 6:
                NativeAdBinder binder = (NativeAdBinder) target;
                MediaAdViewController controller = binder.controller;
                if (controller != null) {
                    // Video is enabled only when the flag is true and the provider yields a video
                    // banner with video data. Every other case, including a null provider,
                    // disables it.
                    if (muted) {
                        BannerProvider provider = binder.bannerProvider;
                        VideoBanner videoBanner;
                        if (provider == null) {
                            videoBanner = null;
                        } else {
                            videoBanner = provider.getVideoBanner();
                        }

                        if (videoBanner != null && videoBanner.videoData != null) {
                            controller.setVideoEnabled(true);
                            break;
                        }
                    }
                    controller.setVideoEnabled(false);
                    break;
                }
                break;
                
            default:
                // A true flag reaches the bridge only while no expand dialog exists; a false flag
                // is always forwarded.
                if (!muted || ((MraidPresenter) target).expandDialog == null) {
                    ((AdResultListener) payload).setViewable(muted);
                }
                break;
        }
    }

    @Override
    public boolean setOrientationProperties(boolean allowChange, ConsentStore orientation) {
        // Always refuses, so the bridge is told orientation cannot be set from a standard banner.
        Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: Orientation properties isn't supported in standard banners");
        return false;
    }

    // Returns true when there is no page to go back to
    @Override
    public boolean goBackInWebView() {
        AdBannerView bannerView = (AdBannerView) target;
        // A destroyed or never-created banner view counts as having no history.
        if (bannerView == null) {
            return true;
        }
        WebViewWrapper wrapper = bannerView.webViewWrapper;
        // A null wrapper or WebView failure inside this block is caught and logged, and the back
        // press is then reported as not consumed.
        try {
            WebView webView = wrapper.webView;
            if (webView == null) {
                return true;
            }
            if (!webView.canGoBack()) {
                return true;
            }
        } catch (Throwable e) {
            WebViewWrapper.logError(e);
            return true;
        }
        // The WebView is looked up again through `target`. A failure in `goBack` is only logged,
        // and false is still returned because the press was meant for the WebView.
        WebView webView = ((AdBannerView) target).webViewWrapper.webView;
        if (webView != null) {
            try {
                webView.goBack();
            } catch (Throwable e) {
                WebViewWrapper.logError(e);
            }
        }
        return false;
    }

    @Override
    public void onActivityStart(MyTargetActivity mtrgtActvty) {
    }

    @Override
    public void setupExpandedLayout(final MyTargetActivity mtrgtActvty, final Intent intent, final FrameLayout frameLayout) {
        // Theme and window must be set before any views are added. `Integer.MIN_VALUE` is the flag
        // that lets the window draw the system-bar background, and the status bar gets a fixed
        // color.
        mtrgtActvty.setTheme(android.R.style.Theme_Light_NoTitleBar);
        final Window window = mtrgtActvty.getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(-12232092);

        try {
            // The new banner view is kept in `target` so `goBackInWebView` and `destroy` can reach
            // it. If construction throws, the activity is closed instead of showing an empty page.
            target = new AdBannerView(mtrgtActvty);
        } catch (Throwable th) {
            Logger2.logError(null, "ClickHandler: Error - " + th.getMessage());
            mtrgtActvty.finish();
            return;
        }

        frameLayout.addView((AdBannerView) target);

        AdBannerView bannerView = (AdBannerView) target;
        // JavaScript and DOM storage are on for ad landing pages, while file-URL cross-access is
        // off. Zoom works by gesture, with the on-screen controls hidden.
        WebSettings settings = bannerView.webViewWrapper.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setDomStorageEnabled(true);
        }

        bannerView.webViewWrapper.setWebViewClient(new WebClient(bannerView, 1));

        bannerView.webViewWrapper.setWebChromeClient(new AdChromeClient(bannerView, 0));

        // Stacks the page vertically (orientation 1): toolbar, progress bar, divider, then the
        // WebView. Gravity 16 centers the children vertically.
        bannerView.setOrientation(1);
        bannerView.setGravity(16);

        // One listener is shared by the close and open buttons; it is built with variant 2 of
        // `ViewActionListener`.
        final ViewActionListener clickListener = new ViewActionListener(bannerView, 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        bannerView.webViewWrapper.setLayoutParams(layoutParams);

        // The toolbar height defaults to 50dp and is replaced by the theme's action bar size when
        // the theme defines one. The close and open containers are squares of that size.
        int actionBarSize = bannerView.uiUtils.dpToPx(50);
        TypedValue value = new TypedValue();
        if (bannerView.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(value.data, bannerView.getResources().getDisplayMetrics());
        }
        layoutParams = new LinearLayout.LayoutParams(-1, actionBarSize);
        bannerView.toolbar.setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams(actionBarSize, actionBarSize);
        bannerView.closeContainer.setLayoutParams(layoutParams);
        // The close and open containers get ids so the title container can be placed between them
        // with RIGHT_OF and LEFT_OF rules.
        bannerView.closeContainer.setId(AdBannerView.closeContainerId);

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        frameLayoutParams.gravity = Gravity.CENTER;

        bannerView.closeButton.setLayoutParams(frameLayoutParams);

        // Close icon: a cross drawn on a bitmap
        final int internalPadding = actionBarSize / 4;
        // The close icon is a square bitmap a quarter of the toolbar height. With a 56px toolbar
        // it is 14px, crossed by two 2dp diagonals from corner to corner.
        final int imageViewLineWidth = bannerView.uiUtils.dpToPx(2.0f);
        final Bitmap bitmapForDrawing = Bitmap.createBitmap(internalPadding, internalPadding, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmapForDrawing);
        final Paint paint = new Paint();
        paint.setStrokeWidth((float) imageViewLineWidth);
        paint.setAntiAlias(true);
        paint.setColor(-7829368);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(0.0f, 0.0f, (float) internalPadding, (float) internalPadding, paint);
        canvas.drawLine(0.0f, (float) internalPadding, (float) internalPadding, 0.0f, paint);

        bannerView.closeButton.setImageBitmap(bitmapForDrawing);
        bannerView.closeButton.setContentDescription("Close");
        bannerView.closeButton.setOnClickListener(clickListener);

        RelativeLayout.LayoutParams layoutParams2 = StringUtils.createRelativeParams(actionBarSize, actionBarSize, 21);
        bannerView.openContainer.setLayoutParams(layoutParams2);
        bannerView.openContainer.setId(AdBannerView.openContainerId);

        frameLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        frameLayoutParams.gravity = Gravity.CENTER;
        bannerView.openButton.setLayoutParams(frameLayoutParams);

        bannerView.getContext();
        // The open-outside icon is embedded as base64 PNG bytes. It is decoded with `inDensity`
        // 640 and the display's density as target, so it is scaled to the screen, e.g. halved on a
        // 320dpi display.
        byte[] EXTERNAL = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAQAAABIkb+zAAAAAmJLR0QAAKqNIzIAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAHdElNRQfgAR0KGztQKbC4AAAA8UlEQVR42u2aQQ6EMAzE6IhH8wR+DfeVoCAySRfs82plQ0FNxTQBAAAAAMBXab0frFut4NIeBFTLX4lo4+ufJ+i1z8BI1//sHvz9HSCAAAIIIIAAAiqZo/bl0Vzdi7GECCCAAAJGDlg392wtr77/eEBufXeC/PreBGXoOxOUo+9LUJa+K0F5+p4EZeo7EpSrH5+gbP3oBOXrxyaoQj8yQTX6cQmq0o9KUJ1+TML89A+Ozot+1VznSkxkBBBAAAEEEEAAAQQQ4J8HeqPH3f3+UDMxS4iAgDXt5cVf7iruvVJx/Tuv0aWN//k9AAAAAAB8lx0xVUXCRDTw+wAAAABJRU5ErkJggg==", 0);
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inDensity = 640;
        opt.inTargetDensity = DisplayInfo.densityDpi;
        bannerView.openButton.setImageBitmap(BitmapFactory.decodeByteArray(EXTERNAL, 0, EXTERNAL.length, opt));
        bannerView.openButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bannerView.openButton.setContentDescription("Open outside");
        bannerView.openButton.setOnClickListener(clickListener);

        // Both toolbar buttons get the same pressed-state background through the shared helper.
        UiUtils.applyButtonBackground(bannerView.closeButton, 0, 0xFFCCCCCC);
        UiUtils.applyButtonBackground(bannerView.openButton, 0, 0xFFCCCCCC);

        // Wrap-content title block centered vertically and bounded by the close container on its
        // left and the open container on its right.
        layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);

        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, AdBannerView.closeContainerId);
        layoutParams2.addRule(RelativeLayout.LEFT_OF, AdBannerView.openContainerId);

        bannerView.titleContainer.setLayoutParams(layoutParams2);
        bannerView.titleContainer.setOrientation(1);

        final int internalMargin = bannerView.uiUtils.dpToPx(4.0f);
        bannerView.titleContainer.setPadding(internalMargin, internalMargin, internalMargin, internalMargin);
        layoutParams = new LinearLayout.LayoutParams(-2, -2);

        // The title starts hidden (8) and single-line, ellipsized in the middle at 18sp; unit 2 is
        // scaled pixels.
        bannerView.titleView.setVisibility(8);
        bannerView.titleView.setLayoutParams(layoutParams);
        bannerView.titleView.setTextColor(-16777216);

        bannerView.titleView.setTextSize(2, 18.0f);
        bannerView.titleView.setSingleLine();
        bannerView.titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        layoutParams = new LinearLayout.LayoutParams(-2, -2);
        bannerView.urlView.setLayoutParams(layoutParams);
        bannerView.urlView.setSingleLine();

        bannerView.urlView.setTextSize(2, 12.0f);
        bannerView.urlView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        // The progress layer is wrapped in a `ClipDrawable` clipped from the start edge
        // horizontally (orientation 1), so the bar fills left to right as the level rises.
        ColorDrawable progressColor = new ColorDrawable(-16537100);

        ClipDrawable clipDrawable = new ClipDrawable(progressColor, 8388611, 1);
        ColorDrawable colorDrawable = new ColorDrawable(-1968642);

        LayerDrawable layerDrawable = (LayerDrawable) bannerView.progressBar.getProgressDrawable();
        layerDrawable.setDrawableByLayerId(android.R.id.background, colorDrawable);
        layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);
        bannerView.progressBar.setProgressDrawable(layerDrawable);
        // The progress bar is full width and 2dp tall and starts at zero; the chrome client
        // created above is what can advance it.
        layoutParams = new LinearLayout.LayoutParams(-1, bannerView.uiUtils.dpToPx(2.0f));
        bannerView.progressBar.setLayoutParams(layoutParams);
        bannerView.progressBar.setProgress(0);

        bannerView.titleContainer.addView(bannerView.titleView);
        bannerView.titleContainer.addView(bannerView.urlView);

        bannerView.closeContainer.addView(bannerView.closeButton);
        bannerView.openContainer.addView(bannerView.openButton);

        // Children are added only after their layout params and ids are set, in toolbar order:
        // close, title, open.
        bannerView.toolbar.addView(bannerView.closeContainer);
        bannerView.toolbar.addView(bannerView.titleContainer);
        bannerView.toolbar.addView(bannerView.openContainer);
        bannerView.addView(bannerView.toolbar);

        bannerView.divider.setBackgroundColor(-5592406);

        // The divider is one pixel high and starts hidden (8).
        layoutParams2 = new RelativeLayout.LayoutParams(-1, 1);
        bannerView.divider.setVisibility(8);
        bannerView.divider.setLayoutParams(layoutParams2);
        // Add order fixes the vertical stacking, with the WebView last. The URL in `payload` is
        // loaded only after the whole view tree is built, and the close callback then ends this
        // activity.
        bannerView.addView(bannerView.progressBar);
        bannerView.addView(bannerView.divider);
        bannerView.addView(bannerView.webViewWrapper);
        ((AdBannerView) target).setUrl((String) payload);

        ((AdBannerView) target).setListener(new CloseCallback(mtrgtActvty, 1));
    }

    @Override
    public void onJsAlert(String msg, JsResult result) {
        // The alert is only logged and confirmed at once, so page scripts waiting on it continue
        // without any dialog being shown.
        Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: JS Alert - " + msg);
        result.confirm();
    }

    @Override
    public void onPageClosed() {
    }

    @Override
    public void onConsoleMessage(ConsoleMessage consoleMessage, AdResultListener bridge) {
        // The log tells whether the message came from the second bridge (the expanded view) or the
        // primary one.
        Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: Console message: from " + (bridge == ((MraidPresenter) target).secondBridge ? " second " : " primary ") + "webview: " + consoleMessage.message());
    }

    @Override
    public void onNativeAdClick(int i, View view) {
        // `payload` here is the native view controller. With a null view there is no context to
        // act with, so the click is ignored.
        NativeAdViewController adEngine = (NativeAdViewController) payload;
        Logger2.log(null, "NativeAdEngine: Click received by native ad");
        if (view != null) {
            Context context = view.getContext();
            adEngine.onAdClicked((NativeBanner) adEngine.ads, null, i, context);
        }
    }

    @Override
    public boolean expand(Uri uri) {
        // Expansion is allowed only from the "default" or "resized" state and only while the
        // WebView exists. Any other state, or a destroyed view, returns false without a dialog.
        MraidPresenter presenter = (MraidPresenter) target;
        MraidWebView webView = presenter.webView;

        if (webView == null) {
            Logger2.log(null, "MraidPresenter: Cannot expand - webview destroyed");
        } else if (presenter.state.equals("default") || presenter.state.equals("resized")) {
            // The URI is stored on the presenter before the dialog is built and shown.
            presenter.expandUri = uri;
            ExpandDialog mraidExpandView = new ExpandDialog(presenter, presenter.context);
            mraidExpandView.show();
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // A second call finds `target` null and returns early.
        AdBannerView bannerView = (AdBannerView) target;
        if (bannerView == null) return;

        // The chrome client is detached before the wrapper is destroyed, and the reference is then
        // cleared.
        bannerView.webViewWrapper.setWebChromeClient(null);
        bannerView.webViewWrapper.destroy(0);
        target = null;
    }

    @Override
    public void onAdReady() {
    }

    /**
     * Tries openers in order and returns true on the first success. First, when the host app's
     * package matches the given package, the URL is opened there with that id as application
     * extra. Next, a direct-open ad unit uses the generic opener only. Then a custom-tab intent is
     * tried for the named browser package. After that comes the in-app page, and finally the
     * generic opener.
     */
    public boolean openUrl(Context context) {
        boolean isMailBrowser = context.getPackageName().equals("ru.mail.browser");
        String url = (String) payload;
        if (isMailBrowser && UrlOpener.open(context, url, "ru.mail.browser",
                StringUtils.bundleOf("com.android.browser.application_id", "ru.mail.browser"), null)) {
            return true;
        }
        AdUnit2 adUnit = (AdUnit2) target;
        if (adUnit.directOpen) {
            return UrlOpener.open(context, url, null, null, null);
        }
        // Try Chrome custom tabs first
        Bundle bundle = new Bundle();
        // A session extra with a null binder is what marks the intent as a custom-tab launch.
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        if (UrlOpener.open(context, url, "com.android.chrome", bundle, null)) {
            return true;
        }
        if (!"store".equals(adUnit.navigationType)
                && (Build.VERSION.SDK_INT < 28 || (!TextUtils.isEmpty(url) && url.startsWith("https")))) {
            // The new handler is handed over through the activity's static field, and its
            // `setupExpandedLayout` builds the page for this URL.
            MyTargetActivity.d = new AdActionHandler(url, 12);
            Intent intent = new Intent(context, MyTargetActivity.class);
            // A non-Activity context needs the new-task flag (268435456) to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
            return true;
        }
        return UrlOpener.open(context, url, null, null, null);
    }

    @Override
    public void notifyUrlChanged(Uri uri) {
        // Reports the navigated URI as a click, but only when both a delegate and a banner are
        // set.
        MraidPresenter presenter = (MraidPresenter) target;
        MultiDelegate multiDelegate = presenter.delegate;
        if (multiDelegate != null) {
            BannerAd banner = presenter.banner;
            if (banner != null) {
                multiDelegate.dispatchClick(banner, uri.toString());
            }
        }
    }

    @Override
    public boolean handlePlayheadEvent(float remainingTime, float duration) {
        MraidPresenter presenter = (MraidPresenter) target;
        // VPAID commands are rejected until `onInterstitialAdReady` sets the flag; the bridge is
        // told why and false is returned.
        if (!presenter.vpaidInitialized) {
            ((AdResultListener) payload).fireError("playheadEvent", "Calling VPAID command before VPAID init");
            return false;
        }

        // Negative times are ignored but still return true, so the call itself is treated as
        // accepted.
        if (remainingTime >= 0.0f && duration >= 0.0f) {
            CallbackHolder holder = presenter.callbackHolder;

            if (holder != null && presenter.banner != null) {
                // The pending progress events live on the callback owner's list, and every entry
                // fired below is removed from it.
                ArrayList stats = ((UrlResolver) holder.owner).stats;

                if (!stats.isEmpty()) {
                    // Fire the progress events whose time has been reached
                    float elapsed = duration - remainingTime;
                    ArrayList arrayList = new ArrayList<>();
                    Iterator iterator = stats.iterator();

                    while (iterator.hasNext()) {
                        EventEntry entry = (EventEntry) iterator.next();
                        // An entry without an absolute time (negative) uses its percentage of the
                        // duration. For example, a 30s duration and 25% give 7.5s.
                        float eventTime = entry.time;
                        if (eventTime < 0.0f) {
                            float percent = entry.percent;
                            if (percent >= 0.0f) {
                                eventTime = (duration / 100.0f) * percent;
                            }
                        }

                        // Due entries are collected and removed from the shared list so each fires
                        // once. With duration 30 and remaining 20 the elapsed time is 10, so 7.5s
                        // fires and a 50% entry (15s) waits. Entries with neither a time nor a
                        // percent never fire and stay in the list.
                        if (eventTime >= 0.0f && eventTime <= elapsed) {
                            arrayList.add(entry);
                            iterator.remove();
                        }
                    }

                    // All entries that came due in this call are tracked together in one batch.
                    ShoppableAdItem.track(presenter.context, arrayList);
                }
            }
        }
        return true;
    }

    @Override
    public void onPageLoaded(AdResultListener bridge, WebView webView) {
        // One handler serves both bridges, and the identity check against the second bridge
        // decides which WebView loaded.
        StringBuilder sb = new StringBuilder("MraidPresenter$MyMraidBridgeListener: onPageLoaded callback from ");
        final MraidPresenter presenter = (MraidPresenter) target;
        sb.append(bridge == presenter.secondBridge ? " second " : " primary ");
        sb.append("webview");
        Logger2.log(null, sb.toString());
        ArrayList arrayList = new ArrayList<>();
        Activity activity = (Activity) presenter.activityRef.get();

        // Inline video is advertised only when the activity is still alive, the WebView exists and
        // the helper confirms support; VPAID is always advertised.
        boolean isVideoSupported = activity != null && presenter.webView != null && UiUtils.supportsInlineVideo(presenter.webView, activity);
        if (isVideoSupported) {
            arrayList.add("'inlineVideo'");
        }
        arrayList.add("'vpaid'");

        // Produces a call like mraidbridge.setSupports('inlineVideo','vpaid'). The placement type
        // is quoted through `JSONObject.quote` so it reaches the script as a string literal.
        bridge.runScript("mraidbridge.setSupports(" + TextUtils.join(",", arrayList) + ")");
        bridge.runScript("mraidbridge.setPlacementType(" + JSONObject.quote("inline") + ")");

        MraidWebView mraidWebView = (MraidWebView) bridge.webView;
        // Viewability is taken from the bridge's own WebView, and a missing view counts as not
        // viewable.
        bridge.setViewable(mraidWebView != null && mraidWebView.viewable);

        Dialog dialog = presenter.expandDialog;
        // The state is "expanded" only while the expand dialog is showing, otherwise "default". It
        // is set before the ready event so the creative reads the right state when it starts.
        presenter.setState((dialog == null || !dialog.isShowing()) ? "default" : "expanded");
        bridge.runScript("mraidbridge.fireReadyEvent()");

        // Only the primary bridge starts the dispatcher and notifies the delegate, so a later load
        // in the second WebView does not repeat them.
        if (bridge != presenter.secondBridge) {
            CallbackHolder holder = presenter.callbackHolder;

            if (holder != null) {
                Dispatcher dispatcher = ((UrlResolver) holder.owner).dispatcher;

                if (dispatcher != null) {
                    dispatcher.start();
                }
            }
            MultiDelegate multiDelegate = presenter.delegate;

            if (multiDelegate != null) {
                multiDelegate.onPageLoaded(webView);
            }
        }
    }

    @Override
    public boolean onVpaidEvent(String s) {
        MraidPresenter presenter = (MraidPresenter) target;
        // Uses the same gate as playhead events; the check against `vpaidInitialized` rejects
        // events arriving before VPAID init.
        if (!presenter.vpaidInitialized) {
            ((AdResultListener) payload).fireError("vpaidEvent", "Calling VPAID command before VPAID init");
            return false;
        }

        CallbackHolder holder = presenter.callbackHolder;

        if (holder != null) {
            AdUnit2 banner = presenter.banner;
            if (banner != null) {
                // All stats registered under the event name are sent for the banner; this needs
                // both a callback holder and a banner.
                ArrayList stats = banner.statHolder.getStats(s);
                ShoppableAdItem.track(presenter.context, stats);
            }
        }
        return true;
    }

    @Override
    public boolean setResizeProperties(int width, int height, int offsetX, int offsetY, boolean allowOffscreen, int customClosePosition) {
        String message;
        // The new properties are published on the presenter at once, and every rejection below
        // resets them to null, so `resize` never sees rejected values.
        ResizeProperties resizeProperties = new ResizeProperties();
        resizeProperties.allowOffscreen = true;

        MraidPresenter presenter = (MraidPresenter) target;
        presenter.resizeProperties = resizeProperties;

        final ViewGroup viewGroup = presenter.resizeContainer;
        final AdResultListener bridge = (AdResultListener) payload;

        if (viewGroup == null) {
            Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: Unable to set resize properties: container view for resize is not defined");
            message = "container view for resize is not defined";
            bridge.fireError("setResizeProperties", message);
            presenter.resizeProperties = null;
            return false;
        }
        
        // The 50 minimum is checked on the raw width and height, before they are converted to
        // pixels.
        if (width < 50 || height < 50) {
            Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: Unable to set resize properties: properties cannot be less than closeable container");
            message = "properties cannot be less than closeable container";
            bridge.fireError("setResizeProperties", message);
            presenter.resizeProperties = null;
            return false;
        }
        
        resizeProperties.allowOffscreen = allowOffscreen;

        // Width, height and offsets go through `convertDimension` with unit code 1, and the
        // results are stored as the resize geometry.
        int widthInPxls = (int) StringUtils.convertDimension(presenter.context, 1, width);
        int heightInPxls = (int) StringUtils.convertDimension(presenter.context, 1, height);
        int offsetXInPxls = (int) StringUtils.convertDimension(presenter.context, 1, offsetX);
        int offsetYInPxls = (int) StringUtils.convertDimension(presenter.context, 1, offsetY);
        resizeProperties.width = widthInPxls;
        resizeProperties.height = heightInPxls;
        resizeProperties.offsetX = offsetXInPxls;
        resizeProperties.offsetY = offsetYInPxls;
        resizeProperties.closePosition = customClosePosition;
        
        // Offscreen-allowed sizes are accepted without comparing them to the container.
        if (allowOffscreen) {
            return true;
        }

        Rect rect = new Rect();
        presenter.resizeContainer.getGlobalVisibleRect(rect);

        // Otherwise the size must fit the container's visible rectangle. For example, a 1200px
        // width in a 1080px-wide container fails with an error.
        if (resizeProperties.width <= rect.width() && resizeProperties.height <= rect.height()) {
            return true;
        }
        
        Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: Unable to set resize properties: allowOffscreen is false, maxSize is (" + rect.width() + "," + rect.height() + ") resize properties: (" + presenter.resizeProperties.width + "," + presenter.resizeProperties.height + ")");
        message = "resize properties with allowOffscreen false out of viewport";
        
        bridge.fireError("setResizeProperties", message);
        presenter.resizeProperties = null;
        return false;
   }
    
    @Override
    public boolean resize() {
        MraidPresenter presenter = (MraidPresenter) target;
        final AdResultListener bridge = (AdResultListener) payload;

        // Resizing is accepted only from "default". The checks run in order (state, properties,
        // views, visibility) and each failure reports its own reason to the bridge.
        if (!presenter.state.equals("default")) {
            Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: Unable to resize - wrong state for resize - " + presenter.state);
            bridge.fireError("resize", "wrong state for resize " + presenter.state);
            return false;
        }

        ResizeProperties resizeProperties = presenter.resizeProperties;
        if (resizeProperties == null) {
            Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: Unable to resize - resize properties not set");
            bridge.fireError("resize", "resize properties not set");
            return false;
        }
        
        View rootView = presenter.resizeContainer;
        View mraidView = presenter.webView;
        boolean viewsReady = rootView != null && mraidView != null;

        if (!viewsReady) {
            Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: Unable to resize - views not initialized");
            bridge.fireError("resize", "views not initialized");
            return false;
        }

        resizeProperties.containerRect = new Rect();
        resizeProperties.viewRect = new Rect();
        // `getGlobalVisibleRect` returns false for a view with no visible area; it also fills both
        // rectangles used below.
        if (!rootView.getGlobalVisibleRect(resizeProperties.containerRect) || !mraidView.getGlobalVisibleRect(resizeProperties.viewRect)) {
            Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: Unable to resize - views not visible");
            bridge.fireError("resize", "views not visible");
            return false;
        }

        ResizeContainer resizeContainer = new ResizeContainer(presenter.context);
        presenter.resizeView = resizeContainer;

        ResizeProperties s = presenter.resizeProperties;
        Rect rect = s.viewRect;
        if (rect == null || s.containerRect == null) {
            Logger2.log(null, "MraidPresenter$ResizeHelper: Setup views before resizing");
        } else {
            // The position is the WebView's offset inside the container plus the requested offset.
            // For example, a view top of 500, container top of 200 and offsetY 20 give top 320.
            s.top = rect.top - s.containerRect.top;
            s.top += s.offsetY;
            s.left = rect.left - s.containerRect.left;
            s.left += s.offsetX;

            // Without offscreen permission, an overflowing box is pushed back to the container's
            // edge. For example, height 800 at top 320 in a 1000px container moves to top 200.
            // Sizes were already capped to the container in `setResizeProperties`.
            if (!s.allowOffscreen) {
                if (s.top + s.height > s.containerRect.height()) {
                    Logger2.log(null, "MraidPresenter$ResizeHelper: Try to reposition creative vertically because of resize allowOffscreen:false and out of max size properties");
                    s.top = s.containerRect.height() - s.height;
                }
                if (s.left + s.width > s.containerRect.width()) {
                    Logger2.log(null, "MraidPresenter$ResizeHelper: Try to reposition creative horizontally because of resize allowOffscreen:false and out of max size properties");
                    s.left = s.containerRect.width() - s.width;
                }
            }

            // The resize box is placed with margins inside the container, and its close area
            // follows the requested gravity.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(s.width, s.height);
            layoutParams.topMargin = s.top;
            layoutParams.leftMargin = s.left;
            resizeContainer.setLayoutParams(layoutParams);

            resizeContainer.setCloseGravity(s.closePosition);
        }

        // The close button must stay inside the visible container
        ResizeProperties s2 = presenter.resizeProperties;
        ResizeContainer resizeView = presenter.resizeView;
        boolean closeVisible;

        // Missing container geometry is treated as an unreachable close button.
        if (s2.containerRect == null) {
            closeVisible = false;
        } else {
            Rect rect2 = s2.containerRect;
            Rect rect3 = new Rect(s2.left, s2.top, rect2.right, rect2.bottom);
            Rect rect4 = new Rect(s2.left, s2.top, s2.left + s2.width, s2.top + s2.height);
            Rect rect5 = new Rect();
            // The close button is a square of `closeSize` placed by the requested gravity inside
            // the resized box. It must lie within the area from the box's top-left to the
            // container's bottom-right.
            Gravity.apply(s2.closePosition, resizeView.closeSize, resizeView.closeSize, rect4, rect5);
            closeVisible = rect3.contains(rect5);
        }

        // A rejected layout drops the prepared resize view, leaving the WebView where it was.
        if (!closeVisible) {
            Logger2.log(null, "MraidPresenter$MyMraidBridgeListener: Unable to resize - close button is out of visible range");
            bridge.fireError("resize", "close button is out of visible range");
            presenter.resizeView = null;
            return false;
        }

        // The WebView is detached from its current parent first, because a view can have only one
        // parent and `addView` would throw otherwise.
        ViewGroup parent = (ViewGroup) presenter.webView.getParent();
        if (parent != null) {
            parent.removeView(presenter.webView);
        }

        presenter.resizeView.addView(presenter.webView, new FrameLayout.LayoutParams(-1, -1));
        // Closing the resize box goes back through this handler with variant 0 of `CloseCallback`.
        presenter.resizeView.setOnCloseListener(new CloseCallback(this, 0));
        presenter.resizeContainer.addView(presenter.resizeView);

        presenter.setState("resized");

        CallbackHolder holder = presenter.callbackHolder;
        if (holder != null) {
            Dispatcher dispatcher = ((UrlResolver) holder.owner).dispatcher;
            if (dispatcher != null) {
                ViewObserverHolder observerHolder = (ViewObserverHolder) dispatcher.observer;
                ViewabilityState state = observerHolder.state;

                // An immediate viewability check runs only while tracking is active and not
                // stopped, and the view is either visible or not paused; the resized flag is set
                // in any case.
                if (!state.stopped && state.tracking && (state.visible || !state.paused)) {
                    observerHolder.check();
                }

                state.resized = true;
            }
        }

        return true;
    }

    /**
     * This flag is what unlocks `handlePlayheadEvent` and `onVpaidEvent`.
     */
    @Override
    public void onInterstitialAdReady() {
        ((MraidPresenter) target).vpaidInitialized = true;
    }

    /**
     * Callbacks from an adapter that is no longer current are ignored. Otherwise the no-ad reason
     * is logged with the network name and the engine is told this network finished without an ad.
     * The sibling methods below follow the same steps.
     */
    public void onInterstitialNoAd(NoAdReason reason, InterstitialAdapter adapter) {
        final BaseMediationEngine engine = (InterstitialMediationEngine) target;
        if (engine.currentAdapter != adapter) {
            return;
        }

        AdNetworkConfig config = (AdNetworkConfig) payload;
        Logger2.log(null, "MediationInterstitialAdEngine$AdapterListener: No data from " + config.name + " ad network - " + reason);
        engine.onAdapterFinished(config, false);
    }

    /**
     * Same flow for native mediation, with `target` cast to the native engine.
     */
    public void onNativeNoAd(NoAdReason reason, NativeAdapter adapter) {
        final BaseMediationEngine engine = (NativeMediationEngine) target;
        if (engine.currentAdapter != adapter) {
            return;
        }

        AdNetworkConfig config = (AdNetworkConfig) payload;
        Logger2.log(null, "MediationNativeAdEngine: No data from " + config.name + " ad network - " + reason);
        engine.onAdapterFinished(config, false);
    }

    /**
     * Same flow for rewarded mediation; `target` is cast to `MediationAdEngine`.
     */
    public void onRewardedNoAd(NoAdReason reason, RewardedAdapter adapter) {
        final BaseMediationEngine engine = (MediationAdEngine) target;
        if (engine.currentAdapter != adapter) {
            return;
        }

        AdNetworkConfig config = (AdNetworkConfig) payload;
        Logger2.log(null, "MediationRewardedAdEngine$AdapterListener: No data from " + config.name + " ad network - " + reason);
        engine.onAdapterFinished(config, false);
    }

    /**
     * Same flow for standard banners, with the same `MediationAdEngine` cast as the rewarded case.
     */
    public void onStandardNoAd(NoAdReason reason, StandardAdapter adapter) {
        final BaseMediationEngine engine = (MediationAdEngine) target;
        if (engine.currentAdapter != adapter) {
            return;
        }

        AdNetworkConfig config = (AdNetworkConfig) payload;
        Logger2.log(null, "MediationStandardAdEngine: No data from " + config.name + " ad network - " + reason);
        engine.onAdapterFinished(config, false);
    }
}

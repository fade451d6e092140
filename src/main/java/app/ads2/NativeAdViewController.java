/*
 * Connects a native ad's data to a view hierarchy supplied by the host: the three-argument
 * constructor builds a session tracker, a media holder, a click tracker and a NativeAdViewBinder,
 * and the other methods drive them. registerView first tears down any earlier registration through
 * unregisterView. It then hands the container, clickable views and media panel to the binder,
 * shows or hides the ad-choices icon, and fills the media panel with a card slider, a video player
 * or a static image. Clicks, user closes and card impressions are sent as statistics through
 * MultiSafeClient, and a close marks the binder so later registrations hide the view.
 */
package app.ads2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.ui.*;
import app.dispatch2.ViewUtils;
import app.image.ImageData;
import app.image.VideoData;
import app.util2.Logger2;
import holders.MediaHolder;
import host.AdClickListener;
import host.NativeAdHost;
import mediaview.MediaAdPanel;
import stats.EventTracker;
import viewrefs.RegisteredViews;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class NativeAdViewController implements NativeAdEngine {
    /**
     * Must be true for trackImpressions to send anything; while false that method returns at once.
     */
    public boolean trackingEnabled;
    /**
     * The methods below cast these Object fields to the types the three-argument constructor
     * stores, for example adViewController to NativeAdViewBinder and shownAds to ArrayList.
     */
    public final Object adChoicesController;
    public final Object cardListener;
    public final Object ads;
    public final Object adViewController;
    public final Object queue;
    public final Object host;
    public final Object shownAds;
    public final Object mediaHolder;

    /**
     * Fills every field with an empty map, set or weak map instead of the collaborators the
     * three-argument constructor creates.
     */
    public NativeAdViewController() {
        host = new HashMap();
        shownAds = new HashMap();
        queue = new HashMap();
        cardListener = new HashSet();
        adViewController = new HashSet();
        mediaHolder = new HashSet();
        ads = new HashMap();
        adChoicesController = new WeakHashMap();
    }

    public NativeAdViewController(NativeAdHost host, InterstitialAdData ads, Context context) {
        super();
        shownAds = new ArrayList();
        queue = new ArrayList();
        cardListener = new CardClickTracker();
        this.host = host;
        this.ads = ads;
        this.mediaHolder = new MediaHolder(ads);
        ad.ui.Defaults videoBanner = ads.videoBanner;
        // A video banner selects code 3 for the session tracker and its absence selects 2; the
        // same banner is passed along too.
        int typeCode = videoBanner != null ? 3 : 2;
        AdSessionTracker sessionTracker = AdSessionTracker.create(ads, typeCode, videoBanner, context);
        this.adChoicesController = sessionTracker;
        TrackedPlayerFactory playerFactory = new TrackedPlayerFactory(sessionTracker, context);
        // The player factory takes its settings from the host's media configuration, so players it
        // creates follow the host's setup.
        playerFactory.settings = host.mediaConfig;
        AdActionHandler adActionHandler = new AdActionHandler(this, false, host, 6);
        NativeAdViewBinder binder = new NativeAdViewBinder(ads, adActionHandler, playerFactory);
        // The binder owns the view state used by every method below: registered views, the
        // viewability checker, the media mode and the disabledByUser flag.
        this.adViewController = binder;
    }

    /**
     * A null ad skips click tracking but still notifies the host listener, so the host sees every
     * click.
     */
    public final void onAdClicked(AdUnit2 ad, String cardId, int index, Context context) {
        if (ad != null) {
            CardClickTracker clickTracker = (CardClickTracker) this.cardListener;
            // With a card id the click is attributed to that card, otherwise the default click
            // path records it with only the index.
            if (cardId != null) clickTracker.handleClick(ad, cardId, index, context);else clickTracker.handleDefaultClick(ad, index, context);
        }
        NativeAdHost adHost = (NativeAdHost) this.host;
        AdClickListener listener = adHost.listener;
        if (listener != null) listener.onClick();
    }

    /**
     * Sends a "closedByUser" statistic, then shuts down the binder's helpers and sets
     * disabledByUser, which makes any later registerView hide the view and return early.
     */
    public final void onClosedByUser(Context context) {
        NativeAdViewBinder binder = (NativeAdViewBinder) this.adViewController;
        MultiSafeClient.send(context, binder.adData.tracker.getStats("closedByUser"));
        NativeViewHelper viewHelper = binder.viewHelper;
        viewHelper.reset();
        View containerView = null;
        viewHelper.listener = null;
        binder.viewabilityChecker.stop();
        binder.setActive(false);
        binder.disabledByUser = true;
        RegisteredViews registeredViews = binder.registeredViews;
        // The container is held weakly, so it may already be collected; only a live container is
        // made INVISIBLE (4).
        if (registeredViews != null) containerView = (ViewGroup) ((WeakReference) registeredViews.containerRef).get();
        if (containerView != null) containerView.setVisibility(4);
    }

    /**
     * Registration always starts with unregisterView, so calling it twice replaces the earlier
     * binding rather than stacking listeners and trackers.
     */
    @Override public final void registerView(View view, ArrayList clickableViews, MediaAdPanel options) {
        AdChoicesIconView adChoicesView = null;
        unregisterView();
        AdSessionTracker sessionTracker = (AdSessionTracker) this.adChoicesController;
        // Tracking of the view starts before the ViewGroup check, so it also happens for views
        // that are then rejected.
        if (sessionTracker != null) sessionTracker.trackView(view);
        NativeAdViewBinder binder = (NativeAdViewBinder) this.adViewController;
        if (!(view instanceof ViewGroup)) Logger2.debug(null, "NativeAdViewController: Unable to register view for displaying NativeAd " + view + ", should be instance of ViewGroup");else {
            if (binder.disabledByUser) {
                Logger2.debug(null, "NativeAdViewController: Registering ad was disabled by user");
                // After a user close the view is made INVISIBLE and nothing is bound.
                view.setVisibility(4);
                return;
            }
            view.setVisibility(0);
            ViewGroup container = (ViewGroup) view;
            AdActionHandler handler = binder.actionHandler;
            RegisteredViews holder = new RegisteredViews(container, clickableViews, options, handler);
            binder.registeredViews = holder;
            // Media clicks are enabled when no clickable list was given or when the holder reports
            // that all views are clickable.
            binder.mediaClickable = (ArrayList) holder.clickableViews == null || holder.allClickable;
            InterstitialAdData interstitialAdData = binder.adData;
            ContentPayload videoMediaSettings = interstitialAdData.videoMediaSettings;
            // A CTA click listener exists only when the ad has video media settings; the CTA
            // button and click fallbacks below test it for null.
            if (videoMediaSettings != null) binder.ctaClickListener = new PayloadClickListener(videoMediaSettings, handler);
            Logger2.debug(null, "NativeAdViewController: IconAdView component not found in ad view " + container.getClass().getName() + ". It will be required in future versions of sdk.");
            MediaAdPanel mediaAdView = holder.getMediaPanel();
            if (mediaAdView == null) Logger2.debug(null, "NativeAdViewController: MediaAdView component not found in ad view " + container.getClass().getName() + ". It will be required in future versions of sdk.");else {
                // Records in the shared ComponentFlags mask that a media panel was found.
                ComponentFlags.mask |= 4;
            }
            NativeViewHelper nativeViewHelper = binder.viewHelper;
            nativeViewHelper.listener = binder.viewHelperListener;
            Reference adChoicesRef = (WeakReference) holder.adChoicesRef;
            if (adChoicesRef != null) adChoicesView = (AdChoicesIconView) adChoicesRef.get();
            AdChoicesBinder adChoicesBinder = binder.adChoicesBinder;
            // Without ad choices the icon is hidden, otherwise it is added to the container and bound
            if (adChoicesBinder.adChoices == null) {
                if (adChoicesView != null) {
                    adChoicesView.setImageBitmap(null);
                    adChoicesView.setImageDrawable(null);
                    adChoicesView.setVisibility(8);
                    adChoicesView.setOnClickListener(null);
                }
            } else {
                if (adChoicesView == null) {
                    Context getContext = container.getContext();
                    adChoicesView = new AdChoicesIconView(getContext);
                    ViewUtils.setViewTag(adChoicesView, "ad_choices");
                    int marginBottom = ViewUtils.dpToPx(2, getContext);
                    // The same 2 dp value, converted to pixels, pads all four sides of a newly
                    // created icon.
                    adChoicesView.setPadding(marginBottom, marginBottom, marginBottom, marginBottom);
                }
                // addView throws if the icon already has a parent, so it is added only when
                // detached; any failure is logged and binding continues.
                if (adChoicesView.getParent() == null) try {
                    container.addView(adChoicesView);
                } catch (Throwable exception) {
                    ErrorLogs.logWithPrefix(exception, new StringBuilder("NativeAdChoicesController: Unable to add AdChoices View - "), null);
                }
                // Each registration adds the layout listener to the container again; the earlier
                // one is expected to be removed by unregister.
                container.addOnLayoutChangeListener(adChoicesBinder.layoutListener);
                adChoicesBinder.bind(adChoicesView, binder);
            }
            if (mediaAdView != null) {
                ImageData images = interstitialAdData.image;
                if (binder.hasCards) {
                    binder.showImage(mediaAdView, images);
                    // Media mode 2 is left as it is; any other mode switches to card mode 3 and
                    // sets up the slider.
                    if (binder.mediaMode != 2) {
                        binder.mediaMode = 3;
                        Context context = mediaAdView.getContext();
                        CardSlider slider = binder.findCardSlider(mediaAdView);
                        if (slider == null) {
                            slider = new CardSliderView(context);
                            // A slider created here fills the whole media panel, since -1 is
                            // MATCH_PARENT for both sides.
                            mediaAdView.addView(slider.getView(), new ViewGroup.LayoutParams(-1, -1));
                        }
                        Parcelable sliderState = binder.sliderState;
                        // A slider state saved earlier on the binder is restored, so the card
                        // position survives re-registration.
                        if (sliderState != null) slider.restoreState(sliderState);
                        CardSliderView sliderView = (CardSliderView) slider;
                        sliderView.getView().setClickable(binder.mediaClickable);
                        sliderView.setupCards(interstitialAdData.getCards());
                        slider.setPromoCardSliderListener(handler);
                        slider.setVisibility(0);
                        // A background colour of 0 is fully transparent, so only the slider shows.
                        mediaAdView.setBackgroundColor(0);
                    }
                } else {
                    MediaImageView imageView3 = (MediaImageView) mediaAdView.getImageView();
                    if (images == null) imageView3.setImageBitmap(null);else {
                        Bitmap bitmapData = images.getBitmap();
                        // A bitmap already in memory is shown at once; otherwise the view is
                        // cleared and the image loads asynchronously into it through
                        // ImageLoadCallback.
                        if (bitmapData != null) imageView3.setImageBitmap(bitmapData);else {
                            imageView3.setImageBitmap(null);
                            InterstitialHolder.loadInto(images, imageView3, new ImageLoadCallback(binder, 2));
                        }
                    }
                    CtaButtonView impressionHandler = null;
                    if (binder.ctaClickListener != null) {
                        int i = 0;
                        int childCount = mediaAdView.getChildCount();
                        // Reuses the first CtaButtonView already among the panel's children, so
                        // repeated registrations do not add duplicate buttons.
                        while (i < childCount) {
                            View childAt = mediaAdView.getChildAt(i);
                            if (childAt instanceof CtaButtonView) {
                                impressionHandler = (CtaButtonView) childAt;
                                break;
                            }
                            i++;
                        }
                        if (impressionHandler == null) {
                            // A new CTA button is sized WRAP_CONTENT (-2) in both directions.
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
                            impressionHandler = new CtaButtonView(mediaAdView.getContext());
                            mediaAdView.addView(impressionHandler, params);
                        }
                        CtaButtonView playButtonView = impressionHandler;
                        String text = interstitialAdData.playButtonText;
                        ImageData images2 = interstitialAdData.storeIcon;
                        TextView textView = playButtonView.textView;
                        textView.setText(text);
                        playButtonView.iconView.setImageData(images2);
                        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                        // The text is indented only when a store icon exists: if dpToPx(4) returns
                        // 8 the left margin becomes 16, and without an icon it is 0.
                        int margin = images2 == null ? 0 : ViewUtils.dpToPx(4, playButtonView.getContext());
                        ((LinearLayout.LayoutParams) layoutParams).leftMargin = margin * 2;
                        View.OnClickListener listener = binder.ctaClickListener;
                        playButtonView.setOnClickListener(listener);
                    }if (binder.hasVideo) {
                        boolean hasCtaView;
                        VideoData videoData = null;
                        // Whether a CTA button was found or created decides the controller's
                        // hasCta and ctaVisible flags below.
                        if (impressionHandler != null) hasCtaView = true;else hasCtaView = false;
                        binder.mediaMode = 1;
                        ad.ui.Defaults videoBanner = interstitialAdData.videoBanner;
                        if (videoBanner != null) {
                            // The placeholder takes the banner's size before any video loads;
                            // without a banner, videoData stays null and no player is set up.
                            mediaAdView.setPlaceholderSize(videoBanner.width, videoBanner.height);
                            videoData = (VideoData) videoBanner.mediaData;
                        }
                        if (videoData != null) {
                            // The controller is created once per binder and reused on later
                            // registrations; only its handlers and CTA flags are refreshed.
                            if (binder.videoController == null) binder.videoController = new VideoPlayerController(interstitialAdData, videoBanner, videoData, binder.playerSettings);
                            View.OnClickListener listener3 = binder.ctaClickListener;
                            // Without a CTA listener, a click on the media panel goes to a
                            // MediaClickListener built with mode 0.
                            if (listener3 == null) listener3 = new MediaClickListener(binder, 0);
                            mediaAdView.setOnClickListener(listener3);
                            VideoPlayerController controller = binder.videoController;
                            controller.actionHandler = handler;
                            controller.hasCta = hasCtaView;
                            controller.ctaVisible = hasCtaView;
                            controller.eventHandler = handler;
                            RegisteredViews registeredViews = binder.registeredViews;
                            // The player attaches only while a registration exists; if its
                            // container has been collected, the context passed is null.
                            if (registeredViews != null) {
                                View holder2 = (ViewGroup) ((WeakReference) registeredViews.containerRef).get();
                                Context context2 = holder2 != null ? holder2.getContext() : null;
                                controller.attach(mediaAdView, context2);
                            }
                        }
                    } else {
                        binder.showImage(mediaAdView, images);
                        // Static image mode 0 shows only the image view and hides the play button
                        // and progress bar (8 is GONE).
                        binder.mediaMode = 0;
                        mediaAdView.getImageView().setVisibility(0);
                        mediaAdView.getPlayButtonView().setVisibility(8);
                        mediaAdView.getProgressBarView().setVisibility(8);
                        // The panel gets a click listener only when media clicks are enabled,
                        // falling back to a MediaClickListener built with mode 1.
                        if (binder.mediaClickable) {
                            View.OnClickListener listener4 = binder.ctaClickListener;
                            if (listener4 == null) listener4 = new MediaClickListener(binder, 1);
                            mediaAdView.setOnClickListener(listener4);
                        }
                    }
                }
            }
            Context containerContext = container.getContext();
            int flags = ComponentFlags.mask;
            // A background ContextTask runs on each registration that passes the checks, and the
            // viewability checker starts only after it has the container as its view.
            BackgroundExecutor.execute(new ContextTask(containerContext, 0));
            nativeViewHelper.attach(container);
            ViewabilityChecker viewabilityChecker = binder.viewabilityChecker;
            viewabilityChecker.setView(container);
            viewabilityChecker.start();
        }
    }

    /**
     * Sends "show" statistics at most once per card for the life of this controller, using
     * shownAds to skip cards already reported.
     */
    public final void trackImpressions(int[] cardPositions, Context context) {
        if (!this.trackingEnabled) return;
        String trackingId = ViewUtils.getTrackingId(context);
        ArrayList cards = ((InterstitialAdData) this.ads).getCards();
        for (int index : cardPositions) {
            AdUnit2 card;
            // Positions outside the card list are skipped: with two cards, positions [0, 0, 5]
            // report card 0 once, and position 5 sends nothing.
            if (index >= 0 && index < cards.size()) card = (NativeCard) cards.get(index);else card = null;
            if (card == null) continue /* ad is null */;
            ArrayList shown = (ArrayList) this.shownAds;
            if (!shown.contains(card)) {
                EventTracker eventTracker = card.tracker;
                // The tracking-id statistic is sent only when the context yields a tracking id;
                // the "show" statistic is sent either way.
                if (trackingId != null) {
                    MultiSafeClient.send(context, eventTracker.forTrackingId(trackingId));
                }
                MultiSafeClient.send(context, eventTracker.getStats("show"));
                shown.add(card);
            }
        }
    }

    @Override public final MediaHolder getMediaHolder() {
        return (MediaHolder) this.mediaHolder;
    }

    /**
     * The binder is unregistered first, then tracking stops; the tracker is null-checked because
     * the constructor stores whatever AdSessionTracker.create returns.
     */
    @Override public final void unregisterView() {
        NativeAdViewBinder binder = (NativeAdViewBinder) this.adViewController;
        binder.unregister();
        AdSessionTracker sessionTracker = (AdSessionTracker) this.adChoicesController;
        if (sessionTracker != null) sessionTracker.stopTracking();
    }
}

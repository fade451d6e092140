/*
 * Turns one ad's JSON into an ad model chosen by its "type" field: an image banner, an HTML or
 * MRAID banner, a promo ad with cards or video, or a video banner. parseAd dispatches on the type.
 * Each branch first runs parseCommon and then reads its own fields. Non-null AdConfig values
 * override what the JSON says. On bad input the code either hands an error code to the Dispatcher
 * or sends an ErrorEvent through reportRequiredField or reportError. Those reports are gated by
 * logEnabled, which each parseCommon or parseVideo call resets from the ad just parsed, so nested
 * parses change it for later reports.
 */
package ad.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import app.ads2.ErrorEvent;
import app.ads2.ErrorLogger;
import app.ads3.Dispatcher;
import app.image.ImageData;
import app.image.VideoData;
import app.util2.JsonColorUtils;
import app.util2.Logger2;
import mytarget.AdError2;
import cache.ImageBannerParser;
import parser.BannerParser;
import stats.EventTracker;
import text.MessageFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdFormatParser {
    public final AdConfig settings;
    public final ParsingContext parsingContext;
    public boolean logEnabled = true;
    public final Context context;
    public final BannerParser baseParser;

    /**
     * The int selects the mode of the nested BannerParser setup. Mode 1 leaves the nested parser
     * as built. Any other value, such as the 0 the promo branch passes before parseVideo, also
     * switches the inner statistics parser.
     */
    public AdFormatParser(AdConfig settings, ParsingContext parsingContext, Context context, int i) {
        switch (i) {
            case 1:
                this.settings = settings;
                this.parsingContext = parsingContext;
                this.context = context;
                this.baseParser = new BannerParser(settings, parsingContext, context, 1);
                break;
            default:
                this.settings = settings;
                this.parsingContext = parsingContext;
                this.context = context;
                BannerParser bannerParser = new BannerParser(settings, parsingContext, context, 1);
                // video parsing switches the nested statistics parser to its second mode
                ((AdditionalDataParser) bannerParser.additionalDataParser).parseMode = 2;
                this.baseParser = bannerParser;
                return;
        }
    }

    /**
     * Sends a "Required field" event tagged with the placement from the parsing context and the
     * ad's name, using fallbackName when name is null. It sends nothing while logEnabled is false.
     */
    public void reportRequiredField(String reason, String adId) {
        if (!this.logEnabled) {
            return;
        }
        AdConfig settings = this.settings;
        String name = settings.name;
        String fallbackName = settings.fallbackName;
        ErrorEvent event = new ErrorEvent("Required field");
        event.reason = reason;
        event.placement = this.parsingContext.placement;
        event.adId = adId;
        if (name == null) {
            name = fallbackName;
        }
        event.adName = name;
        event.send(this.context);
    }

    /**
     * Works like reportRequiredField, except that the caller picks the event type, such as "Bad
     * value" or "Required field".
     */
    public void reportError(String errorType, String errorMessage, String adId) {
        if (!this.logEnabled) {
            return;
        }
        AdConfig settings = this.settings;
        String name = settings.name;
        String fallbackName = settings.fallbackName;
        ErrorEvent errorEvent = new ErrorEvent(errorType);
        errorEvent.reason = errorMessage;
        errorEvent.placement = this.parsingContext.placement;
        errorEvent.adId = adId;
        if (name == null) {
            name = fallbackName;
        }
        errorEvent.adName = name;
        errorEvent.send(this.context);
    }

    /**
     * This must run before any type-specific field is read, because parseBase fills the shared
     * fields first and logEnabled is then copied from the ad. Every later report from this parser
     * follows that ad's logging flag.
     */
    public void parseCommon(JSONObject json, Ad ad) {
        this.baseParser.parseBase(json, ad);
        this.logEnabled = ad.loggingEnabled;
        AdConfig settings = this.settings;
        Boolean allowBackButton = settings.allowBackButton;
        // A non-null config value wins over the JSON. Without one, the JSON value is used, falling
        // back to the ad's current value when the key is absent.
        if (allowBackButton != null) {
            ad.allowBackButton = allowBackButton.booleanValue();
        } else {
            ad.allowBackButton = json.optBoolean("allowBackButton", ad.allowBackButton);
        }
        ad.allowCloseDelay = (float) json.optDouble("allowCloseDelay", ad.allowCloseDelay);
        // optString yields an empty string for a missing key, so the close icon is only replaced
        // when a non-empty URL is present.
        String closeIconUrl = json.optString("close_icon_hd");
        if (!TextUtils.isEmpty(closeIconUrl)) {
            ad.closeIcon = new ImageData(closeIconUrl);
        }
    }

    /**
     * Returns null for unknown or missing types, for image banners without any usable image, and
     * for HTML banners without a source. A promo ad is always returned, even when it has no cards
     * and no video.
     */
    public Ad parseAd(JSONObject json, String mraidSource, Dispatcher dispatcher) {
        String type = json.optString("type", "");
        switch (type) {
            case "banner":
            case "fullscreen": {
                ImageBanner imageBanner = new ImageBanner();
                parseCommon(json, imageBanner);
                // Images are parsed by a separate parser that inherits this banner's logging flag,
                // so its own reports respect the same switch.
                ImageBannerParser imageBannerParser = new ImageBannerParser(this.settings, this.parsingContext, this.context);
                imageBannerParser.loggingEnabled = imageBanner.loggingEnabled;
                JSONArray portraitArray = json.optJSONArray("portrait");
                JSONArray landscapeArray = json.optJSONArray("landscape");
                boolean hasImages;
                // At least one orientation array must be non-empty to try parsing. If both are
                // absent or empty, the banner fails at once with IMAGE_BANNER and a required-field
                // report.
                if ((portraitArray != null && portraitArray.length() > 0) || (landscapeArray != null && landscapeArray.length() > 0)) {
                    ArrayList portraitImages = imageBanner.portraitImages;
                    if (portraitArray != null) {
                        int length = portraitArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject imageJson = portraitArray.optJSONObject(i);
                            // Entries that are not objects, and images that parseImage rejects,
                            // are skipped, so a list can end up shorter than its JSON array.
                            if (imageJson != null) {
                                ImageData imageData = imageBannerParser.parseImage(imageBanner.id, imageJson);
                                if (imageData != null) {
                                    portraitImages.add(imageData);
                                }
                            }
                        }
                    }
                    ArrayList landscapeImages = imageBanner.landscapeImages;
                    if (landscapeArray != null) {
                        int length = landscapeArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject imageJson = landscapeArray.optJSONObject(i);
                            if (imageJson != null) {
                                ImageData imageData = imageBannerParser.parseImage(imageBanner.id, imageJson);
                                if (imageData != null) {
                                    landscapeImages.add(imageData);
                                }
                            }
                        }
                    }
                    // The banner is kept if either orientation has a parsed image. For example, a
                    // portrait array of 2 entries that both fail to parse, with no landscape
                    // array, leaves both lists empty. That gives IMAGE_BANNER and null, without a
                    // required-field report.
                    hasImages = !(new ArrayList(landscapeImages).isEmpty() && new ArrayList(portraitImages).isEmpty());
                    if (!hasImages) {
                        dispatcher.initIfAbsent(AdError2.IMAGE_BANNER);
                    }
                } else {
                    dispatcher.initIfAbsent(AdError2.IMAGE_BANNER);
                    imageBannerParser.reportRequiredField("No images in InterstitialAdImageBanner", imageBanner.id);
                    hasImages = false;
                }
                if (hasImages) {
                    return imageBanner;
                }
                return null;
            }
            case "html": {
                HtmlBanner htmlBanner = new HtmlBanner();
                parseCommon(json, htmlBanner);
                // readSource2 receives the dispatcher as well, and an empty result is treated the
                // same as a missing source.
                String readSource = BannerParser.readSource2(json, dispatcher);
                if (TextUtils.isEmpty(readSource)) {
                    dispatcher.initIfAbsent(AdError2.HTML_SOURCE);
                    reportRequiredField("Banner with type 'html' has no source field", htmlBanner.id);
                    return null;
                }
                // MRAID merging is tried only when a non-empty MRAID source was passed in. If
                // applyMraid returns null, the banner keeps type "html" and its raw source.
                if (!TextUtils.isEmpty(mraidSource)) {
                    String applyMraid = BannerParser.applyMraid(mraidSource, readSource);
                    if (applyMraid != null) {
                        htmlBanner.type = "mraid";
                        readSource = applyMraid;
                    }
                }
                // Encoding runs after the MRAID merge, so the merged page, not the raw source, is
                // what gets encoded.
                if (htmlBanner.htmlEncoding != null) {
                    readSource = HtmlEncoder.encode(readSource);
                }
                htmlBanner.forceWebMediaPlayback = json.optBoolean("forceWebMediaPlayback");
                htmlBanner.source = readSource;
                // optDouble falls back to the current timeToReward when the key is missing or not
                // numeric.
                htmlBanner.timeToReward = (float) json.optDouble("timeToReward", htmlBanner.timeToReward);
                return htmlBanner;
            }
            case "promo": {
                NativeBackupManager nativeBackupManager = new NativeBackupManager();
                parseCommon(json, nativeBackupManager);
                // Each color falls back to the style's current value, so keys missing from
                // styleSettings leave the defaults in place.
                JSONObject styleJson = json.optJSONObject("styleSettings");
                if (styleJson != null) {
                    PromoStyle promoStyle = nativeBackupManager.styleSettings;
                    promoStyle.ctaButtonColor = JsonColorUtils.optColor(styleJson, "ctaButtonColor", promoStyle.ctaButtonColor);
                    promoStyle.ctaButtonTouchColor = JsonColorUtils.optColor(styleJson, "ctaButtonTouchColor", promoStyle.ctaButtonTouchColor);
                    promoStyle.ctaButtonTextColor = JsonColorUtils.optColor(styleJson, "ctaButtonTextColor", promoStyle.ctaButtonTextColor);
                    promoStyle.backgroundColor = JsonColorUtils.optColor(styleJson, "backgroundColor", promoStyle.backgroundColor);
                    // textColor is parsed first, and its result becomes the fallback for
                    // titleTextColor. For example, a style with only textColor set applies that
                    // color to both fields.
                    promoStyle.titleTextColor = JsonColorUtils.optColor(styleJson, "titleTextColor", promoStyle.textColor = JsonColorUtils.optColor(styleJson, "textColor", promoStyle.textColor));
                    promoStyle.domainTextColor = JsonColorUtils.optColor(styleJson, "domainTextColor", promoStyle.domainTextColor);
                    promoStyle.progressBarColor = JsonColorUtils.optColor(styleJson, "progressBarColor", promoStyle.progressBarColor);
                    promoStyle.barColor = JsonColorUtils.optColor(styleJson, "barColor", promoStyle.barColor);
                    // Values outside [0, 1] are ignored and the old alpha stays. For example, 1.5
                    // is dropped, and a NaN fails both comparisons and is dropped too.
                    float barOverlayAlpha = (float) styleJson.optDouble("barOverlayAlpha", promoStyle.barOverlayAlpha);
                    if (0.0f <= barOverlayAlpha && barOverlayAlpha <= 1.0f) {
                        promoStyle.barOverlayAlpha = barOverlayAlpha;
                    }
                    String storeIconUrl = styleJson.optString("storeIcon");
                    if (!TextUtils.isEmpty(storeIconUrl)) {
                        promoStyle.storeIcon = new ImageData(storeIconUrl);
                    }
                }
                // A positive forcedStyle from the config overrides the JSON. A value of zero or
                // below lets the JSON "style" decide.
                int forcedStyle = this.settings.forcedStyle;
                if (forcedStyle > 0) {
                    nativeBackupManager.style = forcedStyle;
                } else {
                    nativeBackupManager.style = json.optInt("style", nativeBackupManager.style);
                }
                nativeBackupManager.closeOnClick = json.optBoolean("closeOnClick",
                        nativeBackupManager.videoBanner != null ? false : nativeBackupManager.closeOnClick);
                nativeBackupManager.videoRequired = json.optBoolean("videoRequired", nativeBackupManager.videoRequired);
                JSONArray cardsArray = json.optJSONArray("cards");
                ArrayList cardList = nativeBackupManager.cards;
                // A cards array is read only when RecyclerView can be loaded. Without it, the
                // failure is logged and every card is skipped.
                if (cardsArray != null) {
                    // cards are shown in a RecyclerView, which is an optional dependency
                    boolean hasRecyclerView;
                    try {
                        Class.forName(RecyclerView.class.getName());
                        hasRecyclerView = true;
                    } catch (Throwable th) {
                        Logger2.log(null, "UiUtils: RecyclerView doesn't exist, add RecyclerView dependency to show cards");
                        hasRecyclerView = false;
                    }
                    if (hasRecyclerView) {
                        int length = cardsArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject cardJson = cardsArray.optJSONObject(i);
                            if (cardJson != null) {
                                // Each card first copies the promo ad's shared fields. parseBase
                                // then runs on the card's JSON, so values present there replace
                                // the copied ones.
                                PromoCard promoCard = new PromoCard();
                                promoCard.cardType = ViewFlags.FLAG_64;
                                promoCard.id = nativeBackupManager.id;
                                promoCard.ageRestrictions = nativeBackupManager.ageRestrictions;
                                promoCard.advertisingLabel = nativeBackupManager.advertisingLabel;
                                promoCard.category = nativeBackupManager.category;
                                promoCard.subCategory = nativeBackupManager.subCategory;
                                promoCard.domain = nativeBackupManager.domain;
                                promoCard.rating = nativeBackupManager.rating;
                                promoCard.votes = nativeBackupManager.votes;
                                promoCard.cardType = nativeBackupManager.cardType;
                                promoCard.description = nativeBackupManager.description;
                                promoCard.ctaText = nativeBackupManager.ctaText;
                                promoCard.navigationType = nativeBackupManager.navigationType;
                                promoCard.bundleId = nativeBackupManager.bundleId;
                                promoCard.deeplink = nativeBackupManager.deeplink;
                                promoCard.cardType = nativeBackupManager.cardType;
                                this.baseParser.parseBase(cardJson, promoCard);
                                // The absence of the key is what is recorded, not an empty value.
                                if (!cardJson.has("title")) {
                                    promoCard.titleMissing = true;
                                }
                                // A card is dropped when it has no tracking link or no image. Both
                                // reports carry the parent ad's id, because the card's own id is
                                // only applied to cards that are kept.
                                if (TextUtils.isEmpty(promoCard.trackingLink)) {
                                    reportRequiredField("no tracking link in interstitialAdCard", nativeBackupManager.id);
                                    promoCard = null;
                                } else if (promoCard.image != null) {
                                    promoCard.id = cardJson.optString("cardID", promoCard.id);
                                } else {
                                    reportRequiredField("no image in interstitialAdCard", nativeBackupManager.id);
                                    promoCard = null;
                                }
                                if (promoCard != null) {
                                    cardList.add(promoCard);
                                }
                            }
                        }
                    }
                }
                // Video is considered only when no card survived, so cards and a video banner
                // never both come from one parse.
                if (cardList.isEmpty()) {
                    JSONObject videoJson = json.optJSONObject("video");
                    if (videoJson != null) {
                        Defaults defaults = new Defaults();
                        defaults.id = nativeBackupManager.id;
                        defaults.loggingEnabled = nativeBackupManager.loggingEnabled;
                        // A fresh parser built in mode 0 parses the video. The video banner is
                        // attached only when parseVideo returns true.
                        if (new AdFormatParser(this.settings, this.parsingContext, this.context, 0).parseVideo(videoJson, defaults)) {
                            EventTracker eventTracker = defaults.statistics;
                            // Statistics already started by the video's own parse are left alone.
                            // Otherwise they start from the promo ad's statistics and the video
                            // duration.
                            if (!eventTracker.isStarted()) {
                                eventTracker.start(nativeBackupManager.statistics, defaults.duration);
                            }
                            nativeBackupManager.videoBanner = defaults;
                            // Only an autoplaying video dictates the promo ad's close settings.
                            // Otherwise the values from parseCommon remain.
                            if (defaults.autoplay) {
                                nativeBackupManager.allowClose = defaults.allowClose;
                                nativeBackupManager.allowCloseDelay = defaults.allowCloseDelay;
                            }
                        }
                        // The endcard is read whenever a video object exists, even if the video
                        // itself failed. It is parsed recursively through parseAd, which also
                        // resets logEnabled to the endcard's flag.
                        JSONObject endcardJson = json.optJSONObject("endcard");
                        if (endcardJson != null) {
                            Ad endcard = parseAd(endcardJson, mraidSource, dispatcher);
                            // An endcard without its own id takes the promo ad's id. A null
                            // endcard is stored as null.
                            if (endcard != null && endcard.id.length() == 0) {
                                endcard.id = nativeBackupManager.id;
                            }
                            nativeBackupManager.endcard = endcard;
                        }
                    }
                }
                String adIconLink = json.optString("adIconLink");
                // The click link is read only when an icon link exists. A missing link becomes an
                // empty string.
                if (!TextUtils.isEmpty(adIconLink)) {
                    nativeBackupManager.adIcon = new ImageData(adIconLink);
                    nativeBackupManager.adIconClickLink = json.optString("adIconClickLink");
                }
                return nativeBackupManager;
            }
            default:
                dispatcher.initIfAbsent(AdError2.BANNER_TYPE);
                return null;
        }
    }

    /**
     * Returns true when the video banner is usable. Many fields may already be written to defaults
     * before a false return, so callers should ignore defaults on failure.
     */
    public boolean parseVideo(JSONObject json, Defaults defaults) {
        this.baseParser.parseBase(json, defaults);
        this.logEnabled = defaults.loggingEnabled;
        // A "statistics" entry carries no media, so it only has its points validated and counts as
        // a success.
        if ("statistics".equals(defaults.type)) {
            validatePoints(json, defaults);
            return true;
        }
        float duration = defaults.duration;
        String adId = defaults.id;
        // A duration of zero or below fails at once. For example, 0.0 reports "wrong videoBanner
        // duration 0.0" and returns false.
        if (duration <= 0.0f) {
            reportError("Bad value", "wrong videoBanner duration ".concat(String.valueOf(duration)), adId);
            return false;
        }
        // This falls back to the literal "Close" rather than the current value, unlike the other
        // two action texts.
        defaults.closeActionText = json.optString("closeActionText", "Close");
        defaults.replayActionText = json.optString("replayActionText", defaults.replayActionText);
        defaults.closeDelayActionText = json.optString("closeDelayActionText", defaults.closeDelayActionText);
        AdConfig adConfig = this.settings;
        Boolean automute = adConfig.automute;
        if (automute != null) {
            defaults.automute = automute.booleanValue();
        } else {
            defaults.automute = json.optBoolean("automute", defaults.automute);
        }
        defaults.showPlayerControls = json.optBoolean("showPlayerControls", defaults.showPlayerControls);
        Boolean autoplay = adConfig.autoplay;
        if (autoplay != null) {
            defaults.autoplay = autoplay.booleanValue();
        } else {
            defaults.autoplay = json.optBoolean("autoplay", defaults.autoplay);
        }
        defaults.hasCtaButton = json.optBoolean("hasCtaButton", defaults.hasCtaButton);
        validatePoints(json, defaults);
        Boolean allowClose = adConfig.allowClose;
        if (allowClose != null) {
            defaults.allowClose = allowClose.booleanValue();
        } else {
            defaults.allowClose = json.optBoolean("allowClose", defaults.allowClose);
        }
        Boolean hasPause = adConfig.hasPause;
        if (hasPause != null) {
            defaults.hasPause = hasPause.booleanValue();
        } else {
            defaults.hasPause = json.optBoolean("hasPause", defaults.hasPause);
        }
        Boolean allowReplay = adConfig.allowReplay;
        if (allowReplay != null) {
            defaults.allowReplay = allowReplay.booleanValue();
        } else {
            defaults.allowReplay = json.optBoolean("allowReplay", defaults.allowReplay);
        }
        // The config delay is used when it is zero or above. The negated comparison also routes
        // NaN to the JSON, so a config value of -1 or NaN takes "allowCloseDelay" from the JSON,
        // or keeps the current value if the key is absent.
        float allowCloseDelay = adConfig.allowCloseDelay;
        if (!(allowCloseDelay >= 0.0f)) {
            allowCloseDelay = (float) json.optDouble("allowCloseDelay", defaults.allowCloseDelay);
        }
        defaults.allowCloseDelay = allowCloseDelay;
        JSONObject shoppableJson = json.optJSONObject("shoppable");
        if (shoppableJson != null) {
            String encodedSource = shoppableJson.optString("src");
            // An empty source is only logged. The shoppable object is then not parsed any further.
            if (TextUtils.isEmpty(encodedSource)) {
                Logger2.log(null, "CommonVideoParser: encoded shoppable source is empty or null");
            } else {
                // only checks that the source is valid Base64
                try {
                    // A flags value of 0 is Base64.DEFAULT. A decode failure is reported, and the
                    // shoppable object is abandoned.
                    new String(Base64.decode(encodedSource, 0));
                } catch (Throwable th) {
                    Logger2.log(null, "CommonVideoParser: shoppable source parsing is ended with exception - " + th);
                    reportError("Bad value", "Shoppable banner has invalid or empty source", adId);
                    shoppableJson = null;
                }
                if (shoppableJson != null) {
                    int interactionTimeout;
                    // A missing interactionTimeout is reported and treated as 2. A negative one is
                    // also reported, and the timeout stays 2. For example, -3 yields 2, while 5
                    // yields 5.
                    if (shoppableJson.has("interactionTimeout")) {
                        interactionTimeout = shoppableJson.optInt("interactionTimeout");
                    } else {
                        reportError("Bad value", "Shoppable banner hasn't interactionTimeout", adId);
                        interactionTimeout = 2;
                    }
                    int timeout = 2;
                    if (interactionTimeout < 0) {
                        reportError("Bad value", "Shoppable banner has invalid interactionTimeout", adId);
                    } else {
                        timeout = interactionTimeout;
                    }
                    Math.min(timeout, defaults.duration);
                    AdUnit2 shoppableBanner = new ShoppableBanner();
                    shoppableBanner.type = "shoppable";
                    this.baseParser.parseBase(shoppableJson, shoppableBanner);
                }
            }
        }
        JSONObject shoppableAdsJson = json.optJSONObject("shoppableAdsData");
        if (shoppableAdsJson != null) {
            String shoppableAdId = defaults.id;
            EventTracker eventTracker = new EventTracker();
            AdditionalDataParser additionalDataParser = new AdditionalDataParser(adConfig, this.parsingContext, this.context);
            // Statistics are parsed into a local tracker only when present. That same flag later
            // decides whether a missing show stat gets logged.
            boolean has = shoppableAdsJson.has("statistics");
            if (has) {
                additionalDataParser.parseStats(eventTracker, shoppableAdsJson, shoppableAdId, -1.0f);
            }
            JSONArray itemsArray = shoppableAdsJson.optJSONArray("items");
            if (itemsArray == null) {
                Logger2.log(null, "ShoppableAdsDataParser: can't parse – ShoppableAdItems'");
            } else {
                int length = itemsArray.length();
                if (length == 0) {
                    Logger2.log(null, "ShoppableAdsDataParser: can't parse – shoppableAdItems size is 0");
                } else {
                    ArrayList itemList = new ArrayList();
                    boolean itemFailed = false;
                    // Entries that are not objects are logged and skipped, but the first item that
                    // fails validation stops the whole loop.
                    for (int i = 0; i < length; i++) {
                        JSONObject itemJson = itemsArray.optJSONObject(i);
                        if (itemJson == null) {
                            Logger2.log(null, "ShoppableAdsDataParser: can't parse – hasn't shoppableItemJson");
                        } else {
                            ShoppableAdItem shoppableAdItem;
                            try {
                                // getString throws when a key is missing, which the catch below
                                // turns into a rejected item. Present but empty values are caught
                                // by the isEmpty checks instead. The url, id, picture and text
                                // fields are all required.
                                if (TextUtils.isEmpty(itemJson.getString("url"))) {
                                    Logger2.log(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem – hasn't url");
                                    shoppableAdItem = null;
                                } else if (TextUtils.isEmpty(itemJson.getString("id"))) {
                                    Logger2.log(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem – hasn't id");
                                    shoppableAdItem = null;
                                } else if (TextUtils.isEmpty(itemJson.getString("picture"))) {
                                    Logger2.log(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem – hasn't picture");
                                    shoppableAdItem = null;
                                } else if (!TextUtils.isEmpty(itemJson.getString("text"))) {
                                    if (itemJson.has("oldPrice")) {
                                        itemJson.getString("oldPrice");
                                    }
                                    if (itemJson.has("price")) {
                                        itemJson.getString("price");
                                    }
                                    if (itemJson.has("deeplink")) {
                                        itemJson.getString("deeplink");
                                    }
                                    if (itemJson.has("deeplink_fallback_url")) {
                                        itemJson.getString("deeplink_fallback_url");
                                    }
                                    additionalDataParser.parseStats(new EventTracker(), itemJson, shoppableAdId, -1.0f);
                                    shoppableAdItem = new ShoppableAdItem(2);
                                } else {
                                    Logger2.log(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem – hasn't text");
                                    shoppableAdItem = null;
                                }
                            } catch (Throwable th) {
                                ErrorLogger.log(th, new StringBuilder("ShoppableAdsDataParser: can't parse ShoppableAdsItem – "), null);
                                shoppableAdItem = null;
                            }
                            if (shoppableAdItem == null) {
                                Logger2.log(null, "ShoppableAdsDataParser: can't parse shoppableAdsItem");
                                itemFailed = true;
                                break;
                            }
                            itemList.add(shoppableAdItem);
                        }
                    }
                    // These post-checks run only when no item failed. They log either that nothing
                    // valid was found, or that statistics exist without any "shoppableAdsItemShow"
                    // or "show" entries.
                    if (!itemFailed) {
                        if (itemList.size() == 0) {
                            Logger2.log(null, "ShoppableAdsDataParser: can't parse – no one valid shoppableAdItem");
                        } else if (has && eventTracker.getStats("shoppableAdsItemShow").size() == 0 && eventTracker.getStats("show").size() == 0) {
                            Logger2.log(null, "ShoppableAdsDataParser: hasn't show stat'");
                        }
                    }
                }
            }
        }
        JSONArray companionArray = json.optJSONArray("companionAds");
        if (companionArray != null) {
            int length = companionArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject companionJson = companionArray.optJSONObject(i);
                if (companionJson != null) {
                    String companionAdId = defaults.id;
                    CompanionBanner companionBanner = new CompanionBanner();
                    companionBanner.type = "companion";
                    this.baseParser.parseBase(companionJson, companionBanner);
                    // A companion banner needs both a nonzero width and a nonzero height after
                    // parseBase. Otherwise it is reported and dropped.
                    if (companionBanner.width != 0 && companionBanner.height != 0) {
                        companionJson.optInt("assetWidth");
                        companionJson.optInt("assetHeight");
                        companionJson.optInt("expandedWidth");
                        companionJson.optInt("expandedHeight");
                        companionBanner.staticResource = companionJson.optString("staticResource");
                        companionJson.optString("iframeResource");
                        companionBanner.htmlResource = companionJson.optString("htmlResource");
                        companionJson.optString("apiFramework");
                        companionJson.optString("adSlotID");
                        String required = companionJson.optString("required");
                        // An empty attribute, "all", "any" or "none" is accepted. Any other value
                        // is reported, but the companion is still kept.
                        if (!TextUtils.isEmpty(required) && !"all".equals(required) && !"any".equals(required) && !"none".equals(required)) {
                            reportError("Bad value", "Wrong companion required attribute:" + required, companionAdId);
                        }
                    } else {
                        reportError("Required field", "Unable to add companion banner with width " + companionBanner.width + " and height " + companionBanner.height,
                                companionAdId);
                        companionBanner = null;
                    }
                    if (companionBanner != null) {
                        defaults.companionBanners.add(companionBanner);
                    }
                }
            }
        }
        String previewLink = json.optString("previewLink");
        if (!TextUtils.isEmpty(previewLink)) {
            // Missing preview dimensions become 0, because optInt defaults to 0.
            int previewWidth = json.optInt("previewWidth");
            int previewHeight = json.optInt("previewHeight");
            ImageData imageData = new ImageData(previewLink);
            imageData.width = previewWidth;
            imageData.height = previewHeight;
            defaults.preview = imageData;
        }
        JSONArray mediafilesArray = json.optJSONArray("mediafiles");
        // A missing or empty mediafiles array fails the whole video, even when every other field
        // parsed.
        if (mediafilesArray == null || mediafilesArray.length() == 0) {
            Logger2.log(null, "CommonVideoParser: Mediafiles array is empty");
            reportError("Required field", "unable to find mediaFiles in MediaBanner", adId);
            return false;
        }
        ArrayList videoList = new ArrayList();
        int length = mediafilesArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject mediafileJson = mediafilesArray.optJSONObject(i);
            if (mediafileJson != null) {
                String mediafileAdId = defaults.id;
                String src = mediafileJson.optString("src");
                int width = mediafileJson.optInt("width");
                int height = mediafileJson.optInt("height");
                VideoData videoData = null;
                // A file needs a non-empty src and a positive width and height. Otherwise it is
                // reported and skipped. For example, width 0 with height 720 is rejected.
                if (TextUtils.isEmpty(src) || width <= 0 || height <= 0) {
                    reportError("Bad value", MessageFormatter.format(width, "bad mediafile object, src = ", src, ", width = ", ", height = ")
                            .append(height).toString(), mediafileAdId);
                } else {
                    VideoData candidate = new VideoData(src, width, height);
                    mediafileJson.optInt("bitrate");
                    // HLS playlists are accepted only when FeatureFlags.hlsSupported is set. For
                    // example, "clip.m3u8" without HLS support is logged and skipped, while
                    // "clip.mp4" passes.
                    if (!src.endsWith(".m3u8") || FeatureFlags.hlsSupported) {
                        videoData = candidate;
                    } else {
                        Logger2.log(null, "CommonVideoParser: HLS Video does not supported, add 'androidx.media3:media3-exoplayer-hls' dependency to play HLS video ");
                    }
                }
                if (videoData != null) {
                    videoList.add(videoData);
                }
            }
        }
        if (videoList.size() <= 0) {
            return false;
        }
        // One file is picked from the valid candidates according to the target quality in the
        // parsing context. A null pick fails the parse.
        VideoData selectByQuality = VideoData.selectByQuality(this.parsingContext.targetQuality, videoList);
        if (selectByQuality == null) {
            return false;
        }
        defaults.mediaData = selectByQuality;
        return true;
    }

    /**
     * These checks apply only when the config leaves the value negative. A config value of zero or
     * above bypasses the JSON entirely. Nothing is written back here.
     */
    public void validatePoints(JSONObject json, Defaults defaults) {
        AdConfig adConfig = this.settings;
        float pointStart = adConfig.point;
        String adId = defaults.id;
        if (pointStart < 0.0f && json.has("point")) {
            float point = (float) json.optDouble("point");
            // For example, a JSON point of -5 with a config point of -1 reports "Wrong value -5.0
            // for point".
            if (point < 0.0f) {
                reportError("Bad value", "Wrong value " + point + " for point", adId);
            }
        }
        float pointPStart = adConfig.pointP;
        if (pointPStart < 0.0f && json.has("pointP")) {
            float pointP = (float) json.optDouble("pointP");
            if (pointP < 0.0f) {
                reportError("Bad value", "Wrong value " + pointP + " for pointP", adId);
            }
        }
    }
}

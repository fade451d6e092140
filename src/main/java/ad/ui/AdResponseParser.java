/*
 * Turns ad server responses into ad results, with the mode chosen by kind. Kind 0 accepts either a
 * VAST XML document or a JSON response. The VAST path walks Ad, Wrapper and InLine elements into a
 * video result with an optional companion banner. The JSON path reads the format's section into
 * one ad or into a redirect config for an additionalData banner. Any other kind reads standard
 * banner sections into a MultiAdResult through parseStandardBanner. parseResponse stores the
 * response's "mraid.js" script in mraidJs, which parseAd and parseStandardBanner later read, so
 * banners parsed before any JSON response get no script. Failures go to the dispatcher as error
 * codes, and redirects are queued as child AdConfig objects on the passed config, at most five
 * levels deep.
 */
package ad.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import adnetwork.MediationResult;
import app.ads2.ErrorEvent;
import app.ads2.ErrorLogger;
import app.ads3.Dispatcher;
import app.image.ImageData;
import app.util2.AdChoicesParser;
import app.util2.BaseParser;
import app.util2.Logger2;
import parser.BannerParser;
import cache.ImageBannerParser;
import common.OmConfig;
import mediation.AnnotationContext;
import mytarget.AdError2;
import text.StringUtils;
import stats.EventTracker;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * One instance keeps mraidJs between calls. A parser reused across responses keeps the last JSON
 * response's script until the next JSON parse replaces it, because the VAST path never resets it.
 */
public final class AdResponseParser extends BaseParser implements AdParser {

    /**
     * Zero selects the single-ad path (AdResult, VAST or JSON), and every other value selects the
     * standard banner path (MultiAdResult). The value is fixed at construction, so both entry
     * points of one instance always take the same branch.
     */
    public final int kind;
    /**
     * Set from the "mraid.js" key of each parsed JSON response. optString yields an empty string
     * when the key is missing, and the banner code treats empty like null, so nothing is injected.
     */
    public String mraidJs;

    public AdResponseParser(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Parses a single banner object outside a full response. The result type depends on kind, and
     * failures return null after an error code is passed to the dispatcher.
     */
    @Override
    public AdResponse parseAd(JSONObject jAd, AdConfig adConfig, ParsingContext parsingContext, Dispatcher dispatcher, Context context) {
        Ad ad;
        switch (kind) {
            case 0:
                // Uses the script cached by an earlier parseResponse call. If none ran, null is
                // passed on.
                if ((ad = new AdFormatParser(adConfig, parsingContext, context, 1).parseAd(jAd, mraidJs, dispatcher)) == null) {
                    dispatcher.initIfAbsent(AdError2.NO_VALID_BANNER);
                    return null;
                }
                AdResult adResult = new AdResult();
                adResult.ad = ad;
                return adResult;
            default:
                // Makes sure the banner can be wrapped into a section object of the ad format
                try {
                    JSONArray banners = new JSONArray();
                    banners.put(jAd);

                    JSONObject standard = new JSONObject();
                    standard.put("banners", banners);

                    new JSONObject().put(parsingContext.format, standard);

                } catch (Throwable e) {
                    // Any throwable while building the wrapper objects ends parsing with
                    // JSON_ERROR, before any banner fields are read.
                    dispatcher.initIfAbsent(AdError2.JSON_ERROR);
                    return null;
                }

                // hasAdditionalAds starts as true here, and no settings object is consulted on
                // this path, so it stays true.
                MultiAdResult multiAdResult = new MultiAdResult();
                multiAdResult.hasAdditionalAds = true;

                // Only the html type is accepted, and a null here covers wrong types and missing
                // sources, all reported as NO_VALID_BANNER.
                BannerAd bannerAd = parseStandardBanner(jAd, adConfig, parsingContext, dispatcher, context);
                if (bannerAd == null) {
                    dispatcher.initIfAbsent(AdError2.NO_VALID_BANNER);
                    return null;
                }

                multiAdResult.ad = bannerAd;
                return multiAdResult;
        }
    }

    /**
     * Parses a raw response body. adResponse may be null, in which case a fresh result is created
     * only once something valid has been found. For kind 0 the method returns adResult on most
     * failure paths, while the other branch returns null on every failure.
     */
    @Override
    public AdResponse parseResponse(String response,
                                    AdConfig adConfig,
                                    AdResponse adResponse,
                                    ParsingContext parsingContext,
                                    RequestInfo requestInfo,
                                    ResponseInfo responseInfo, ArrayList configList, Dispatcher dispatcher, Context context) {
        switch (kind) {
            case 0: {
                AdResult adResult = (AdResult) adResponse;
                // The trimmed copy is used only to detect the format. The XML parser and the JSON
                // parser both receive the untrimmed response.
                String trim = response.trim();

                // Detection is a case-sensitive prefix test. For example, "  <?xml version=..." or
                // "<VAST version=..." goes to the VAST branch, while "{...}" or "<vast" goes to
                // the JSON branch.
                boolean v = trim.startsWith("<VAST") || trim.startsWith("<?xml");
                if (v) {
                    // The VastParser collects ads, impression entries, stats, companions and OM
                    // data while the elements below are read. The loop here reads those lists
                    // after each element is handled.
                    VastParser vastParser = new VastParser(parsingContext, adConfig);
                    ArrayList ads = vastParser.ads;
                    XmlPullParser xmlPullParser = Xml.newPullParser();
                    parsing:
                    {
                        try {
                            // With namespace processing off, getName returns tag names as written,
                            // which the exact string comparisons below rely on.
                            xmlPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                            xmlPullParser.setInput(new StringReader(response));
                        } catch (Throwable th2) {
                            // On a setup failure the labeled block is left at once, ads stays
                            // empty, and the code below reports EMPTY_VAST.
                            StringBuilder sbAppend2 = new StringBuilder("VastParser: Unable to parse VAST - ");
                            ErrorLogger.log(th2, sbAppend2, null);
                            break parsing;
                        }
                        AdConfig adConfig3 = vastParser.config;
                        // The config's initial stats are copied before being appended, so later
                        // additions to the parser's list do not touch the config's own list.
                        // extraStats then holds the parser's entries followed by the inherited
                        // ones.
                        ArrayList stats = adConfig3.initialStats != null ? new ArrayList<>(adConfig3.initialStats) : null;
                        ArrayList extraStats = vastParser.initialStats;
                        if (stats != null) extraStats.addAll(stats);

                        // Companions inherited from an outer wrapper config are appended to the
                        // parser's list. Each inline ad and each nested wrapper config then
                        // receives the combined list.
                        ArrayList companions = adConfig3.companions;
                        ArrayList companions2 = vastParser.companions;
                        if (companions != null) companions2.addAll(companions);

                        // The loop scans events until END_DOCUMENT (1) or until the helper returns
                        // Integer.MIN_VALUE, and only a VAST start tag starts the nested walk.
                        for (int i = VastParser.eventType(xmlPullParser); i != 1 && i != Integer.MIN_VALUE; i = VastParser.next(xmlPullParser)) {
                            if (i == XmlPullParser.START_TAG && "VAST".equalsIgnoreCase(xmlPullParser.getName())) {
                                // Walks the direct children of VAST. Anything other than Ad is
                                // skipped with its whole subtree, so unknown elements cannot
                                // derail the nesting.
                                while (VastParser.nextTag(xmlPullParser) == XmlPullParser.START_TAG) {
                                    if (VastParser.eventType(xmlPullParser) != XmlPullParser.START_TAG) {
                                        continue;
                                    }
                                    if (!"Ad".equals(xmlPullParser.getName())) {
                                        VastParser.skip(xmlPullParser);
                                        continue;
                                    }
                                    while (VastParser.nextTag(xmlPullParser) == XmlPullParser.START_TAG) {
                                        if (VastParser.eventType(xmlPullParser) != XmlPullParser.START_TAG) {
                                            continue;
                                        }
                                        String name = xmlPullParser.getName();

                                        // These references point to the parser's live lists, so
                                        // every element parsed so far inside this document is
                                        // visible when an Ad's Wrapper or InLine is handled.
                                        ArrayList impressionList = vastParser.eventEntries;
                                        ArrayList errorList = vastParser.stats;
                                        EventTracker eventTracker = adConfig3.tracker;

                                        if ("Wrapper".equals(name)) {
                                            vastParser.isWrapper = true;
                                            Logger2.log(null, "VastParser: VAST file contains wrapped ad information");
                                            // redirectCount counts how deep this config already
                                            // is. A top-level config at 0 produces children at 1,
                                            // 2, 3, 4 and 5, and a wrapper met at depth 5 is
                                            // skipped.
                                            int iJ = adConfig3.redirectCount;

                                            // Wrappers are followed for at most five redirects
                                            if (iJ < 5) {
                                                String vastAdTagUri = null;
                                                while (VastParser.nextTag(xmlPullParser) == XmlPullParser.START_TAG) {
                                                    if (VastParser.eventType(xmlPullParser) != XmlPullParser.START_TAG)
                                                        continue;
                                                    String name1 = xmlPullParser.getName();

                                                    if ("Impression".equals(name1)) {
                                                        vastParser.parseImpression(xmlPullParser);
                                                    } else if ("Creatives".equals(name1)) {
                                                        vastParser.parseCreatives(xmlPullParser);
                                                    } else if ("Extensions".equals(name1)) {
                                                        vastParser.parseExtensions(xmlPullParser);
                                                    } else if ("VASTAdTagURI".equals(name1)) {
                                                        vastAdTagUri = VastParser.readText(xmlPullParser);
                                                    } else if ("AdVerifications".equals(name1)) {
                                                        vastParser.parseAdVerifications(xmlPullParser);
                                                    } else {
                                                        VastParser.skip(xmlPullParser);
                                                    }
                                                }

                                                // A child config is queued only when a tag URI was
                                                // found. Impressions and creatives read inside a
                                                // wrapper without one still stay in the parser's
                                                // lists.
                                                if (vastAdTagUri != null) {
                                                    String impressionId = adConfig3.impressionId;
                                                    AdConfig adConfig4 = new AdConfig(vastAdTagUri, null);
                                                    vastParser.wrapperConfig = adConfig4;
                                                    adConfig4.redirectCount = iJ + 1;
                                                    adConfig4.initialStats = extraStats;
                                                    adConfig4.omData = vastParser.omData;
                                                    // The impression id from the outer config wins, and
                                                    // the parser's own id is used only when that one is
                                                    // null or empty. The inline branch below applies the
                                                    // same fallback.
                                                    if (TextUtils.isEmpty(impressionId)) {
                                                        impressionId = vastParser.impressionId;
                                                    }
                                                    adConfig4.impressionId = impressionId;
                                                    AdConfig adConfig5 = vastParser.wrapperConfig;
                                                    // The child inherits the companions and every
                                                    // playback and display flag from the current config,
                                                    // so overrides set at the top travel down the whole
                                                    // wrapper chain.
                                                    adConfig5.companions = companions2;
                                                    adConfig5.allowClose = adConfig3.allowClose;
                                                    adConfig5.hasPause = adConfig3.hasPause;
                                                    adConfig5.allowSeek = adConfig3.allowSeek;
                                                    adConfig5.allowSkip = adConfig3.allowSkip;
                                                    adConfig5.allowTrackChange = adConfig3.allowTrackChange;
                                                    adConfig5.directLink = adConfig3.directLink;
                                                    adConfig5.openInBrowser = adConfig3.openInBrowser;
                                                    adConfig5.allowCloseDelay = adConfig3.allowCloseDelay;
                                                    adConfig5.allowReplay = adConfig3.allowReplay;
                                                    adConfig5.adChoices = adConfig3.adChoices;
                                                    adConfig5.advertisingLabel = adConfig3.advertisingLabel;
                                                    // The child's tracker gathers this wrapper's error
                                                    // stats, its impression entries and the current
                                                    // config's tracker. The merge passes a duration of
                                                    // -1, which is what this path supplies when there is
                                                    // no ad length.
                                                    EventTracker eventTracker1 = adConfig5.tracker;
                                                    eventTracker1.addAll(errorList);
                                                    ((HashSet) eventTracker1.entries).addAll(impressionList);
                                                    eventTracker1.merge(eventTracker, -1.0f);
                                                    AdConfig adConfig6 = vastParser.wrapperConfig;
                                                    // The wrapper result is not loaded here. It is only
                                                    // appended to the current config's children, and the
                                                    // parsed ads list stays empty for this document.
                                                    adConfig3.children.add(adConfig6);
                                                } else {
                                                    Logger2.log(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                                }
                                            } else {
                                                // Past the limit the rest of the Wrapper element is
                                                // skipped unread, so its impressions and creatives
                                                // are ignored.
                                                Logger2.log(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                                VastParser.skip(xmlPullParser);
                                            }
                                        } else if ("InLine".equals(name)) {
                                            vastParser.isWrapper = false;
                                            Logger2.log(null, "VastParser: VAST file contains inline ad information.");
                                            String str3;
                                            while (VastParser.nextTag(xmlPullParser) == XmlPullParser.START_TAG) {
                                                if (VastParser.eventType(xmlPullParser) != XmlPullParser.START_TAG)
                                                    continue;
                                                str3 = xmlPullParser.getName();
                                                if ("Impression".equals(str3)) {
                                                    vastParser.parseImpression(xmlPullParser);
                                                } else if ("Creatives".equals(str3)) {
                                                    vastParser.parseCreatives(xmlPullParser);
                                                } else if ("Extensions".equals(str3)) {
                                                    vastParser.parseExtensions(xmlPullParser);
                                                } else if ("AdVerifications".equals(str3)) {
                                                    vastParser.parseAdVerifications(xmlPullParser);
                                                } else {
                                                    VastParser.skip(xmlPullParser);
                                                }
                                            }
                                            // Each parsed ad receives the config's tracker scaled
                                            // by its own duration, the impression id, the
                                            // impression entries, the error stats and the
                                            // companions.
                                            for (int k = 0, count = ads.size(); k < count; k++) {
                                                Defaults ad = (Defaults) ads.get(k);
                                                EventTracker tracker = ad.tracker;
                                                tracker.merge(eventTracker, ad.duration);

                                                String impressionId2 = adConfig3.impressionId;
                                                if (TextUtils.isEmpty(impressionId2)) {
                                                    impressionId2 = vastParser.impressionId;
                                                }
                                                ad.impressionId = impressionId2;

                                                // Impression entries are applied through the parser
                                                // rather than added as tracker entries, so each ad
                                                // gets its own copy of them.
                                                Iterator it = impressionList.iterator();
                                                while (it.hasNext()) {
                                                    EventEntry entry = (EventEntry) it.next();
                                                    vastParser.applyEntry(entry.name, entry.value, ad);
                                                }
                                                tracker.addAll(errorList);

                                                Iterator it2 = companions2.iterator();
                                                while (it2.hasNext()) {
                                                    ad.companions.add((Companion) it2.next());
                                                }
                                                // Stats inherited from the wrappers belong to the first ad only
                                                if (k == 0) tracker.addAll(extraStats);
                                                ad.omData = vastParser.omData;
                                            }
                                        } else {
                                            // Ad children other than Wrapper and InLine are
                                            // skipped along with their subtree.
                                            VastParser.skip(xmlPullParser);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Only the first parsed ad drives the result. Later ads keep their trackers
                    // but are not placed in the result here.
                    if (!ads.isEmpty()) {
                        if (adResult == null) {
                            adResult = new AdResult();
                        }

                        Defaults first = (Defaults) ads.get(0);

                        // The wrapping object takes its content id, age restrictions and
                        // disclaimer from the first ad. Its adChoices come from the config passed
                        // to this call, not from the VAST config.
                        NativeBackupManager m = new NativeBackupManager();
                        m.contentId = first.getContentId();
                        m.videoAd = first;
                        m.adType = 1;

                        m.ageRestrictions = first.ageRestrictions;
                        m.disclaimer = first.disclaimer;
                        OmConfig omConfig = adConfig.adChoices;
                        m.adChoices = omConfig;
                        // Each override from the caller's config applies only when it is set. A
                        // null Boolean leaves the ad's parsed value unchanged.
                        Boolean bool1 = adConfig.allowClose;
                        if (bool1 != null) first.allowClose = bool1;
                        Boolean bool2 = adConfig.hasPause;
                        if (bool2 != null) first.hasPause = bool2;
                        Boolean bool3 = adConfig.allowReplay;
                        if (bool3 != null) first.allowReplay = bool3;
                        Boolean bool4 = adConfig.directLink;
                        if (bool4 != null) m.directLink = bool4;
                        Boolean bool5 = adConfig.openInBrowser;
                        if (bool5 != null) m.openInBrowser = bool5;
                        // A negative close delay means no override. For example, -1 keeps the ad's
                        // own delay, while 0 forces the close control to be available with no
                        // delay.
                        float f = adConfig.allowCloseDelay;
                        if (f >= 0.0F) first.allowCloseDelay = f;

                        // Click and CTA click trackers are copied onto the wrapper object, so
                        // clicks handled at that level still fire the video ad's trackers.
                        EventTracker tr = first.tracker;
                        EventTracker tracker9 = m.tracker;
                        tracker9.addAll(tr.getByType("click"));
                        tracker9.addAll(tr.getByType("ctaClick"));

                        adResult.ad = m;

                        // OM data set on the wrapper object wins, and the first ad's data fills it
                        // only when it is absent.
                        if (m.omData == null) m.omData = first.omData;

                        // Iterates a copy of the first ad's companions in order. The first one
                        // with HTML, or failing that with an image URL, becomes the companion
                        // banner, and the method returns at once.
                        ArrayList companion = new ArrayList(first.companions);
                        Ad h1;

                        // The first companion that can be shown becomes the companion banner
                        for (int l10 = 0, size3 = companion.size(); l10 < size3; l10++) {
                            Companion companion6 = (Companion) companion.get(l10);
                            String html = companion6.html;
                            EventTracker companionTracker = companion6.tracker;
                            // HTML wins over an image for the same companion. A companion with
                            // both fields is always turned into an HTML banner.
                            if (html != null) {
                                HtmlBanner htmlBanner = new HtmlBanner();
                                h1 = htmlBanner;
                                h1.id = companion6.id;
                                htmlBanner.html = companion6.html;
                                h1.tracker.merge(companionTracker, 0.0F);
                                h1.ageRestrictions = companion6.ageRestrictions;
                            } else if (companion6.imageUrl != null) {
                                AdvertisingIdStateNames imageBanner = new AdvertisingIdStateNames();
                                h1 = imageBanner;
                                h1.id = companion6.id;
                                String htmlW = companion6.imageUrl;
                                if (htmlW != null) {
                                    int width = companion6.width;
                                    int height = companion6.height;
                                    ImageData uRLImage = new ImageData(htmlW);
                                    uRLImage.width = width;
                                    uRLImage.height = height;
                                    imageBanner.images.add(uRLImage);
                                    h1.tracker.merge(companionTracker, 0.0F);
                                    h1.ageRestrictions = companion6.ageRestrictions;
                                }
                            } else {
                                // A companion with neither HTML nor an image is passed over, and
                                // the loop moves to the next one.
                                h1 = null;
                            }
                            if (h1 != null) {
                                m.companionBanner = h1;
                                return adResult;
                            }
                        }
                        // Reached when no companion could be used, so the result carries the video
                        // ad without a companion banner.
                        return adResult;
                    }
                    // Covers an empty document, a setup failure, and a document whose only content
                    // was wrappers queued as child configs.
                    dispatcher.initIfAbsent(AdError2.EMPTY_VAST);
                }
                else {
                    // The shared JSON helper handles decoding and reports its own errors, and a
                    // null return means the body was unusable.
                    JSONObject mainObj = BaseParser.parseJson(response, requestInfo, responseInfo, configList, dispatcher);

                    if (mainObj != null) {
                        if (adResult == null) adResult = new AdResult();

                        // Stored on the instance for the parseAd and parseStandardBanner calls
                        // that follow.
                        this.mraidJs = mainObj.optString("mraid.js");

                        String adFormat = parsingContext.format;
                        // Fullscreen and rewarded formats share sections, with "fullscreen" tried
                        // first and "rewarded" second. For example, format "rewarded" with only a
                        // "rewarded" section finds it on the second lookup, and other formats read
                        // only their own key.
                        JSONObject hJ = !"fullscreen".equals(adFormat) && !"rewarded".equals(adFormat) ? mainObj.optJSONObject(adFormat) : mainObj.optJSONObject("fullscreen");

                        if (hJ == null && ("fullscreen".equals(adFormat) || "rewarded".equals(adFormat))) {
                            hJ = mainObj.optJSONObject("rewarded");
                        }

                        // Without a section, a mediation block is parsed only when the context
                        // enables it, and any result is stored on the response. NO_SECTION is
                        // still passed to the dispatcher either way.
                        if (hJ == null) {
                            if (parsingContext.mediationEnabled) {
                                JSONObject hjs = mainObj.optJSONObject("mediation");
                                if (hjs != null) {
                                    MediationResult mediationResult = new AnnotationContext(this, adConfig, parsingContext, context).parse(hjs, dispatcher);
                                    if (mediationResult != null) {
                                        adResult.mediation = mediationResult;
                                    }
                                }
                            }
                            dispatcher.initIfAbsent(AdError2.NO_SECTION);

                        } else {
                            // Only the first banner of the section is ever read. A missing or
                            // empty array reports NO_VALID_BANNER.
                            JSONArray banners = hJ.optJSONArray("banners");
                            if (banners != null && banners.length() > 0) {
                                JSONObject firstBanner = banners.optJSONObject(0);
                                if (firstBanner != null) {
                                    String bannerType = firstBanner.optString("type", "");
                                    // An additionalData banner holds no ad itself. It describes
                                    // another URL to load, so it is turned into a child config
                                    // instead of an ad.
                                    if ("additionalData".equals(bannerType)) {
                                        AdditionalDataParser additionalDataParser = new AdditionalDataParser(adConfig, parsingContext, context);
                                        AdConfig adConfig1 = null;
                                        int level = adConfig.redirectCount;
                                        int dataId;
                                        // The same depth limit as for VAST wrappers: a config
                                        // already at redirect level 5 gets no further child.
                                        if (level >= 5) {
                                            dispatcher.initIfAbsent(AdError2.REDIRECT_LIMIT_EXCEEDED);
                                            Logger2.log(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                                        } else {
                                            // The banner's id defaults to the parent config's id
                                            // when the key is missing, and it is used in both the
                                            // error text and the child config.
                                            dataId = firstBanner.optInt("id", adConfig.id);

                                            String url = firstBanner.optString("url");
                                            // A missing or empty URL reports
                                            // NO_ADDITIONAL_DATA_URL and sends an error event. The
                                            // event's URL is the config's source URL, or its plain
                                            // URL when there is none.
                                            if (TextUtils.isEmpty(url)) {
                                                dispatcher.initIfAbsent(AdError2.NO_ADDITIONAL_DATA_URL);
                                                StringBuilder s = new StringBuilder("No url in additionalData Id = ");
                                                s.append(dataId);
                                                String desc = s.toString();
                                                String sourceUrl = adConfig.sourceUrl;
                                                ErrorEvent errorEvent = new ErrorEvent("Required field");
                                                errorEvent.message = desc;
                                                errorEvent.slotId = parsingContext.slotId;
                                                errorEvent.url = sourceUrl == null ? adConfig.url : sourceUrl;
                                                errorEvent.send(context);
                                            } else {
                                                // The child starts from a fresh config one level
                                                // deeper. The scheduling fields below fall back to
                                                // the child's own defaults when the banner lacks the
                                                // key.
                                                AdConfig adConfig3 = new AdConfig(url, null);
                                                adConfig3.redirectCount = level + 1;
                                                adConfig3.id = dataId;

                                                // These three values come only from the banner, with
                                                // no parent override, unlike the flags that follow.
                                                boolean doAfter = firstBanner.optBoolean("doAfter", adConfig3.doAfter);
                                                adConfig3.doAfter = doAfter;

                                                int doOnEmpty = firstBanner.optInt("doOnEmptyResponseFromId", adConfig3.doOnEmptyResponseFromId);
                                                adConfig3.doOnEmptyResponseFromId = doOnEmpty;

                                                boolean isMidroll = firstBanner.optBoolean("isMidrollPoint", adConfig3.isMidrollPoint);
                                                adConfig3.isMidrollPoint = isMidroll;

                                                // The parent's close delay is used when it is
                                                // non-negative, then the banner's "allowCloseDelay",
                                                // then the child's default.
                                                float closeDelay = adConfig.allowCloseDelay;
                                                closeDelay = closeDelay >= 0.0F ? closeDelay : (float) firstBanner.optDouble("allowCloseDelay", adConfig3.allowCloseDelay);
                                                adConfig3.allowCloseDelay = closeDelay;

                                                // Every Boolean flag below follows one rule: the
                                                // parent's non-null value wins, then the banner's
                                                // value when the key exists, and otherwise null. For
                                                // example, a parent null with a banner holding
                                                // "allowClose": false gives the child FALSE, while a
                                                // missing key gives null.
                                                Boolean allowClose = adConfig.allowClose;
                                                allowClose = allowClose != null ? allowClose : firstBanner.has("allowClose") ? Boolean.valueOf(firstBanner.optBoolean("allowClose")) : null;
                                                adConfig3.allowClose = allowClose;

                                                Boolean hasPause = adConfig.hasPause;
                                                hasPause = hasPause != null ? hasPause : firstBanner.has("hasPause") ? Boolean.valueOf(firstBanner.optBoolean("hasPause")) : null;
                                                adConfig3.hasPause = hasPause;

                                                Boolean allowSeek = adConfig.allowSeek;
                                                allowSeek = allowSeek != null ? allowSeek : firstBanner.has("allowSeek") ? Boolean.valueOf(firstBanner.optBoolean("allowSeek")) : null;
                                                adConfig3.allowSeek = allowSeek;

                                                Boolean allowSkip = adConfig.allowSkip;
                                                allowSkip = allowSkip != null ? allowSkip : firstBanner.has("allowSkip") ? Boolean.valueOf(firstBanner.optBoolean("allowSkip")) : null;
                                                adConfig3.allowSkip = allowSkip;

                                                Boolean allowTrackChange = adConfig.allowTrackChange;
                                                allowTrackChange = allowTrackChange != null ? allowTrackChange : firstBanner.has("allowTrackChange") ? Boolean.valueOf(firstBanner.optBoolean("allowTrackChange")) : null;
                                                adConfig3.allowTrackChange = allowTrackChange;

                                                Boolean openInBrowser = adConfig.openInBrowser;
                                                openInBrowser = openInBrowser != null ? openInBrowser : firstBanner.has("openInBrowser") ? Boolean.valueOf(firstBanner.optBoolean("openInBrowser")) : null;
                                                adConfig3.openInBrowser = openInBrowser;

                                                Boolean directLink = adConfig.directLink;
                                                directLink = directLink != null ? directLink : firstBanner.has("directLink") ? Boolean.valueOf(firstBanner.optBoolean("directLink")) : null;
                                                adConfig3.directLink = directLink;

                                                Boolean allowReplay = adConfig.allowReplay;
                                                allowReplay = allowReplay != null ? allowReplay : firstBanner.has("allowReplay") ? Boolean.valueOf(firstBanner.optBoolean("allowReplay")) : null;
                                                adConfig3.allowReplay = allowReplay;

                                                Boolean allowBack = adConfig.allowBackButton;
                                                allowBack = allowBack != null ? allowBack : firstBanner.has("allowBackButton") ? Boolean.valueOf(firstBanner.optBoolean("allowBackButton")) : null;
                                                adConfig3.allowBackButton = allowBack;

                                                Boolean automute = adConfig.automute;
                                                automute = automute != null ? automute : firstBanner.has("automute") ? Boolean.valueOf(firstBanner.optBoolean("automute")) : null;
                                                adConfig3.automute = automute;

                                                Boolean autoplay = adConfig.autoplay;
                                                autoplay = autoplay != null ? autoplay : firstBanner.has("autoplay") ? Boolean.valueOf(firstBanner.optBoolean("autoplay")) : null;
                                                adConfig3.autoplay = autoplay;

                                                // Style and click area use a non-negative parent
                                                // value first, then the banner's key, then the
                                                // child's default.
                                                int style = adConfig.style;
                                                style = style >= 0 ? style : firstBanner.optInt("style", adConfig3.style);
                                                adConfig3.style = style;

                                                int clickArea = adConfig.clickArea;
                                                clickArea = clickArea >= 0 ? clickArea : firstBanner.optInt("clickArea", adConfig3.clickArea);
                                                adConfig3.clickArea = clickArea;

                                                Boolean logErrors = adConfig.logErrors;
                                                logErrors = logErrors != null ? logErrors : firstBanner.has("logErrors") ? Boolean.valueOf(firstBanner.optBoolean("logErrors")) : null;
                                                adConfig3.logErrors = logErrors;

                                                // The banner's point is read only when the parent
                                                // has none, meaning a negative value. A negative
                                                // banner value sends a Bad value event and is stored
                                                // as -1.
                                                float point = adConfig.point;
                                                if (point < 0.0F && firstBanner.has("point")) {
                                                    point = (float) firstBanner.optDouble("point");

                                                    if (point < 0.0F) {
                                                        String sourceUrl = adConfig.sourceUrl;
                                                        ErrorEvent errorEvent = new ErrorEvent("Bad value");
                                                        errorEvent.message = "Wrong value -1.0 for point in additionalData object";
                                                        errorEvent.slotId = parsingContext.slotId;
                                                        errorEvent.url = sourceUrl == null ? adConfig.url : sourceUrl;
                                                        errorEvent.send(context);
                                                        point = -1.0F;
                                                    }
                                                }
                                                adConfig3.point = point;

                                                // pointP must lie between 0 and 100 inclusive. For
                                                // example, a banner value of 150 sends "Wrong value
                                                // 150.0 for pointP in additionalData object" and is
                                                // stored as -1, while 40 is kept.
                                                float pointP = adConfig.pointP;
                                                if (pointP < 0.0F && firstBanner.has("pointP")) {
                                                    pointP = (float) firstBanner.optDouble("pointP");

                                                    if (pointP < 0.0F || pointP > 100.0F) {
                                                        StringBuilder sb = new StringBuilder("Wrong value ");
                                                        sb.append(pointP);
                                                        sb.append(" for pointP in additionalData object");
                                                        String desc = sb.toString();
                                                        String sourceUrl = adConfig.sourceUrl;
                                                        ErrorEvent errorEvent = new ErrorEvent("Bad value");
                                                        errorEvent.message = desc;
                                                        errorEvent.slotId = parsingContext.slotId;
                                                        errorEvent.url = sourceUrl == null ? adConfig.url : sourceUrl;
                                                        errorEvent.send(context);
                                                        pointP = -1.0F;
                                                    }
                                                }
                                                adConfig3.pointP = pointP;

                                                // The parent's initial stats are copied and then
                                                // either become the child's list or are appended to
                                                // the child's existing one.
                                                ArrayList stats = adConfig.initialStats != null
                                                        ? new ArrayList<>(adConfig.initialStats)
                                                        : null;

                                                if (adConfig3.initialStats == null) adConfig3.initialStats = stats;
                                                else if (stats != null) {
                                                    adConfig3.initialStats.addAll(stats);
                                                }

                                                // When the banner has an omdata object, it is parsed
                                                // with the parent's OM config as the base. Otherwise
                                                // the child inherits the parent's config unchanged.
                                                OmConfig omConfig = adConfig.omData;

                                                JSONObject omdata = firstBanner.optJSONObject("omdata");
                                                adConfig3.omData = omdata != null ? new ImageBannerParser(parsingContext, adConfig.url, true, context).parse(omConfig, omdata) : omConfig;

                                                // Each service statistic object is parsed with a -1
                                                // value, and entries that are not objects or that
                                                // fail to parse are dropped.
                                                JSONArray statsArray = firstBanner.optJSONArray("serviceStatistics");

                                                if (statsArray != null) {
                                                    for (int i2 = 0; i2 < statsArray.length(); i2++) {
                                                        JSONObject statObj = statsArray.optJSONObject(i2);
                                                        if (statObj != null) {
                                                            ServiceStatistic stat = additionalDataParser.parseStatistic(statObj, -1.0F);
                                                            if (stat != null) {
                                                                adConfig3.serviceStatistics.add(stat);
                                                            }
                                                        }
                                                    }
                                                }

                                                // The banner's tracking stats are added to the
                                                // child's tracker, tagged with the child id as a
                                                // string.
                                                String stringId = String.valueOf(adConfig3.id);
                                                additionalDataParser.parseStats(adConfig3.tracker, firstBanner, stringId, -1.0F);

                                                // The parent's adChoices win. The banner's object is
                                                // parsed only when the parent has none, and errors
                                                // are logged unless logErrors resolved to FALSE.
                                                OmConfig finalOmConfig = adConfig.adChoices;
                                                if (finalOmConfig == null) {
                                                    JSONObject adChoices = firstBanner.optJSONObject("adChoices");
                                                    if (adChoices != null) {
                                                        int level2 = parsingContext.slotId;
                                                        boolean parseErrs;
                                                        if (logErrors != null) parseErrs = logErrors.booleanValue();
                                                        else parseErrs = true;
                                                        finalOmConfig = AdChoicesParser.parse(adChoices, null, adConfig3.sourceUrl, level2, parseErrs, context);
                                                    }
                                                }

                                                adConfig3.adChoices = finalOmConfig;
                                                // The parent's label wins, and the banner's label is
                                                // used only when its key is present.
                                                String label = adConfig.advertisingLabel;
                                                if (label == null && firstBanner.has("advertisingLabel")) {
                                                    label = firstBanner.optString("advertisingLabel");
                                                }
                                                adConfig3.advertisingLabel = label;
                                                adConfig1 = adConfig3;
                                            }

                                            // The child is queued on the parent only when every
                                            // required field was found. The returned result never
                                            // carries an ad on this path.
                                            if (adConfig1 != null) {
                                                adConfig.children.add(adConfig1);
                                            }
                                        }
                                        return adResult;
                                    }
                                    // A regular first banner becomes the ad through the format
                                    // parser, using the script cached from this same response. A
                                    // null parse leaves the result without an ad and sets no error
                                    // here.
                                    Ad ad = new AdFormatParser(adConfig, parsingContext, context, 1).parseAd(firstBanner, this.mraidJs, dispatcher);
                                    if (ad != null) {
                                        adResult.ad = ad;
                                    }
                                    return adResult;
                                }
                                return adResult;
                            } else {
                                // Set when the section has no banners array or the array is empty.
                                dispatcher.initIfAbsent(AdError2.NO_VALID_BANNER);
                            }
                            return adResult;
                        }
                    } else dispatcher.initIfAbsent(AdError2.INVALID_RESPONSE);

                    // Reached after INVALID_RESPONSE, with adResult unchanged and possibly null.
                    return adResult;
                }
                return adResult;
            }
            default: {
                // Standard banner path: the caller's MultiAdResult is reused when given. Failures
                // on this path return null rather than the passed object.
                MultiAdResult multiAdResult = (MultiAdResult) adResponse;

                JSONObject mainObj = BaseParser.parseJson(response, requestInfo, responseInfo, configList, dispatcher);

                if (mainObj == null) dispatcher.initIfAbsent(AdError2.INVALID_RESPONSE);
                else {
                    // A fresh result assumes additional ads until the section's settings say
                    // otherwise.
                    if (multiAdResult == null) {
                        multiAdResult = new MultiAdResult();
                        multiAdResult.hasAdditionalAds = true;
                    }

                    // Cached for the parseStandardBanner call below and for later parseAd calls.
                    this.mraidJs = mainObj.optString("mraid.js");

                    String adFormat = parsingContext.format;
                    JSONObject hJ;

                    // Standard banners may come in a common "standard" section or in a size specific one
                    switch (adFormat) {
                        case "standard_320x50":
                            hJ = mainObj.optJSONObject("standard");
                            if (hJ == null) hJ = mainObj.optJSONObject("standard_320x50");
                            break;
                        case "standard_728x90":
                            hJ = mainObj.optJSONObject("standard");
                            if (hJ == null) hJ = mainObj.optJSONObject("standard_728x90");
                            break;
                        // The generic format tries three keys in order. For example, a response
                        // with only "standard_728x90" is found on the third lookup.
                        case "standard":
                            hJ = mainObj.optJSONObject("standard");
                            if (hJ == null) hJ = mainObj.optJSONObject("standard_320x50");
                            if (hJ == null) hJ = mainObj.optJSONObject("standard_728x90");
                            break;
                        // Any other format reads only the section named exactly after it.
                        default:
                            hJ = mainObj.optJSONObject(adFormat);
                            break;
                    }

                    // Unlike the single-ad path, a usable mediation result returns at once without
                    // setting NO_SECTION.
                    if (hJ == null) {
                        if (parsingContext.mediationEnabled) {
                            JSONObject m = mainObj.optJSONObject("mediation");
                            if (m != null) {
                                MediationResult result = new AnnotationContext(this, adConfig, parsingContext, context).parse(m, dispatcher);

                                if (result != null) {
                                    multiAdResult.mediation = result;
                                    return multiAdResult;
                                }
                            }
                        }
                        dispatcher.initIfAbsent(AdError2.NO_SECTION);
                    } else {
                        JSONArray banners = hJ.optJSONArray("banners");

                        if (banners != null && banners.length() > 0) {
                            // A settings object may turn off hasAdditionalAds, and its absence
                            // keeps the current value.
                            JSONObject settings = hJ.optJSONObject("settings");
                            if (settings != null) {
                                multiAdResult.hasAdditionalAds = settings.optBoolean("hasAdditionalAds", multiAdResult.hasAdditionalAds);
                            }
                            if (banners.length() > 0) {
                                // Only the first banner is parsed, and a non-object entry or a
                                // failed parse falls through to NO_VALID_BANNER.
                                JSONObject banner = banners.optJSONObject(0);
                                if (banner != null) {
                                    BannerAd bannerAd = parseStandardBanner(banner, adConfig, parsingContext, dispatcher, context);
                                    if (bannerAd != null) {
                                        multiAdResult.ad = bannerAd;
                                        return multiAdResult;
                                    }
                                }
                            }
                        }
                        dispatcher.initIfAbsent(AdError2.NO_VALID_BANNER);
                    }
                }
                // Every failure on this path ends here with null, even when a result object was
                // passed in or created.
                return null;
            }
        }
    }

    /**
     * Builds an html banner from one JSON object, using the mraidJs cached by the last JSON parse.
     * It returns null for other types or a missing source, after reporting the problem.
     */
    public BannerAd parseStandardBanner(JSONObject jo, AdConfig adConfig, ParsingContext parsingContext, Dispatcher dispatcher, Context context) {
        BannerParser bannerParser = new BannerParser(adConfig, parsingContext, context, 1);

        BannerAd bannerAd = new BannerAd();
        // The default timeout stays in place unless the banner supplies a valid one of at least 5.
        bannerAd.timeout = 60;

        String mraidJs = this.mraidJs;

        // The banner parser fills in the type, id, logging flag and OM data that the checks below
        // rely on.
        bannerParser.parse(jo, bannerAd);

        boolean logErrs = bannerAd.logErrors;
        // Only the html type is accepted. Other types, including a banner already typed "mraid",
        // are logged and return null.
        if ("html".equals(bannerAd.type)) {
            if (jo.has("timeout")) {
                int timeout = jo.optInt("timeout");

                // Values below 5 are rejected and the default 60 is kept, with an error event sent
                // only when the banner has logging enabled. For example, 3 is rejected and 5 is
                // accepted.
                if (timeout < 5) {
                    String desc = StringUtils.concat(timeout, "Wrong banner timeout: ");
                    String bannerId = bannerAd.id;

                    if (logErrs) {
                        String sourceUrl = adConfig.sourceUrl;
                        ErrorEvent ev = new ErrorEvent("Required field");
                        ev.message = desc;
                        ev.slotId = parsingContext.slotId;
                        ev.bannerId = bannerId;
                        ev.url = sourceUrl == null ? adConfig.url : sourceUrl;
                        ev.send(context);
                    }
                } else bannerAd.timeout = timeout;
            }

            // The source is read through the banner parser, which receives the dispatcher for its
            // own error reporting.
            String source = BannerParser.getSource(jo, dispatcher);

            if (!TextUtils.isEmpty(source)) {
                // With a script cached, the banner records it and tries to inject it into the
                // source. Only a successful injection replaces the source and switches the type to
                // "mraid".
                if (!TextUtils.isEmpty(mraidJs)) {
                    bannerAd.mraidJs = mraidJs;

                    String source2 = BannerParser.injectMraid(mraidJs, source);

                    // A null result from the injection keeps the original source and the html
                    // type, although the script is already recorded on the banner.
                    if (source2 != null) {
                        bannerAd.source = source2;
                        bannerAd.type = "mraid";
                        source = source2;
                    }
                }

                // Banners with OM data get an HTML-encoded source, and all others keep the raw or
                // injected markup.
                bannerAd.source = bannerAd.omData != null
                        ? HtmlEncoder.encode(source)
                        : source;

                return bannerAd;
            }

            // A missing or empty source reports NO_BANNER_SOURCE, and an error event is sent only
            // when logging is enabled for this banner.
            dispatcher.initIfAbsent(AdError2.NO_BANNER_SOURCE);

            String bannerId = bannerAd.id;

            if (logErrs) {
                String sourceUrl = adConfig.sourceUrl;
                ErrorEvent ev = new ErrorEvent("Required field");
                ev.message = "Banner has no source field";
                ev.slotId = parsingContext.slotId;
                ev.bannerId = bannerId;
                ev.url = sourceUrl == null ? adConfig.url : sourceUrl;
                ev.send(context);
            }
        }
        else Logger2.log(null, "StandardAdBannerParser: Standard banner with unsupported type " + bannerAd.type);
        // Reached for a missing source and for unsupported types, so callers treat null as "no
        // usable banner".
        return null;
    }
}

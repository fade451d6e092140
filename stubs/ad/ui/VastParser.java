// Stand-in for the ad SDK's VAST reader, written from AdResponseParser's calls: impressions, linear creatives
// (duration, media files, tracking events, clicks) and companions; extensions and verifications are skipped.
package ad.ui;

import android.text.TextUtils;

import app.image.VideoData;
import common.OmConfig;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class VastParser {
    public final ParsingContext parsingContext;
    public final AdConfig config;
    public final ArrayList ads = new ArrayList(), eventEntries = new ArrayList(), stats = new ArrayList(),
            initialStats = new ArrayList(), companions = new ArrayList();
    public boolean isWrapper;
    public AdConfig wrapperConfig;
    public OmConfig omData;
    public String impressionId;

    public VastParser(ParsingContext parsingContext, AdConfig config) {
        this.parsingContext = parsingContext;
        this.config = config;
    }

    /**
     * Unlike XmlPullParser.getEventType, which can throw XmlPullParserException, this returns
     * Integer.MIN_VALUE on any failure; skip then stops as if the document had ended.
     */
    public static int eventType(XmlPullParser parser) {
        try {
            return parser.getEventType();
        } catch (Throwable e) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Unlike XmlPullParser.next, which throws XmlPullParserException or IOException on malformed
     * or unreadable input, this returns Integer.MIN_VALUE, and nextTag and skip treat that value
     * as the end of input.
     */
    public static int next(XmlPullParser parser) {
        try {
            return parser.next();
        } catch (Throwable e) {
            return Integer.MIN_VALUE;
        }
    }

    /** Moves to the next start or end tag (text between tags is passed over). */
    public static int nextTag(XmlPullParser parser) {
        int type;
        do {
            type = next(parser);
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_TAG && type != XmlPullParser.END_DOCUMENT && type != Integer.MIN_VALUE);
        return type;
    }

    /**
     * Unlike XmlPullParser.nextText, which throws when the element holds a child tag or the parser
     * is not on a start tag, this gives null.
     */
    public static String readText(XmlPullParser parser) {
        try {
            return parser.nextText().trim();
        } catch (Throwable e) {
            return null;
        }
    }

    public static void skip(XmlPullParser parser) {
        if (eventType(parser) != XmlPullParser.START_TAG) return;
        for (int depth = 1; depth > 0; ) {
            int type = next(parser);
            if (type == XmlPullParser.START_TAG) depth++;
            else if (type == XmlPullParser.END_TAG) depth--;
            else if (type == XmlPullParser.END_DOCUMENT || type == Integer.MIN_VALUE) return;
        }
    }

    public void parseImpression(XmlPullParser parser) {
        String url = readText(parser);
        if (!TextUtils.isEmpty(url)) eventEntries.add(new EventEntry("impression", url));
    }

    public void parseCreatives(XmlPullParser parser) {
        while (nextTag(parser) == XmlPullParser.START_TAG) {
            if (!"Creative".equals(parser.getName())) {
                skip(parser);
                continue;
            }
            while (nextTag(parser) == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("Linear".equals(name)) parseLinear(parser);
                else if ("CompanionAds".equals(name)) parseCompanions(parser);
                else skip(parser);
            }
        }
    }

    private void parseLinear(XmlPullParser parser) {
        Defaults ad = new Defaults();
        ad.type = "video";
        ArrayList files = new ArrayList();
        while (nextTag(parser) == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if ("Duration".equals(name)) {
                ad.duration = seconds(readText(parser));
            } else if ("TrackingEvents".equals(name)) {
                readTrackers(parser, ad.tracker);
            } else if ("VideoClicks".equals(name)) {
                while (nextTag(parser) == XmlPullParser.START_TAG) {
                    String child = parser.getName();
                    String url = readText(parser);
                    if ("ClickThrough".equals(child)) ad.trackingLink = url;
                    else if ("ClickTracking".equals(child) && !TextUtils.isEmpty(url)) ad.tracker.add(new EventEntry("click", url));
                }
            } else if ("MediaFiles".equals(name)) {
                while (nextTag(parser) == XmlPullParser.START_TAG) {
                    if (!"MediaFile".equals(parser.getName())) {
                        skip(parser);
                        continue;
                    }
                    int width = toInt(parser.getAttributeValue(null, "width")), height = toInt(parser.getAttributeValue(null, "height"));
                    String url = readText(parser);
                    if (!TextUtils.isEmpty(url) && width > 0 && height > 0 && (!url.endsWith(".m3u8") || FeatureFlags.hlsSupported)) {
                        files.add(new VideoData(url, width, height));
                    }
                }
            } else {
                skip(parser);
            }
        }
        ad.mediaData = files.isEmpty() ? null : VideoData.selectByQuality(parsingContext.targetQuality, files);
        if (ad.mediaData != null && ad.duration > 0) ads.add(ad);
    }

    private void parseCompanions(XmlPullParser parser) {
        while (nextTag(parser) == XmlPullParser.START_TAG) {
            if (!"Companion".equals(parser.getName())) {
                skip(parser);
                continue;
            }
            Companion companion = new Companion();
            companion.id = parser.getAttributeValue(null, "id");
            companion.width = toInt(parser.getAttributeValue(null, "width"));
            companion.height = toInt(parser.getAttributeValue(null, "height"));
            while (nextTag(parser) == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("StaticResource".equals(name)) companion.imageUrl = readText(parser);
                else if ("HTMLResource".equals(name)) companion.html = readText(parser);
                else if ("TrackingEvents".equals(name)) readTrackers(parser, companion.tracker);
                else skip(parser);
            }
            companions.add(companion);
        }
    }

    private static void readTrackers(XmlPullParser parser, stats.EventTracker tracker) {
        while (nextTag(parser) == XmlPullParser.START_TAG) {
            String event = parser.getAttributeValue(null, "event");
            String url = readText(parser);
            if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(url)) tracker.add(new EventEntry(event, url));
        }
    }

    public void parseExtensions(XmlPullParser parser) {
        skip(parser);
    }

    public void parseAdVerifications(XmlPullParser parser) {
        skip(parser);
    }

    public void applyEntry(String name, String value, Defaults ad) {
        ad.tracker.add(new EventEntry(name, value));
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Throwable e) {
            return 0;
        }
    }

    // "HH:MM:SS" or "HH:MM:SS.mmm" in seconds; anything else is 0.
    private static float seconds(String value) {
        try {
            String[] parts = value.split(":");
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Float.parseFloat(parts[2]);
        } catch (Throwable e) {
            return 0;
        }
    }
}

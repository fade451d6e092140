// Stand-in for the ad SDK's common banner parser: the fields every banner shares, its stats, the html source and the MRAID script wrap.
package parser;

import ad.ui.Ad;
import ad.ui.AdConfig;
import ad.ui.AdditionalDataParser;
import ad.ui.BannerAd;
import ad.ui.ParsingContext;
import android.content.Context;
import app.ads3.Dispatcher;
import app.image.ImageData;

import org.json.JSONObject;

/**
 * Copies the banner fields the JSON holds onto the ad, keeping each current value where a key is
 * missing, and sets an image only for a non-empty link. Both source readers ignore their
 * dispatcher and return the "source" field, and both MRAID calls only put a script tag before the
 * source.
 */
public class BannerParser {
    public final Object additionalDataParser;

    public BannerParser(AdConfig config, ParsingContext parsingContext, Context context, int mode) {
        this.additionalDataParser = new AdditionalDataParser(config, parsingContext, context);
    }

    public void parseBase(JSONObject json, Ad ad) {
        ad.id = json.optString("id", ad.id);
        ad.type = json.optString("type", ad.type);
        ad.loggingEnabled = json.optBoolean("logErrors", ad.loggingEnabled);
        ad.width = json.optInt("width", ad.width);
        ad.height = json.optInt("height", ad.height);
        ad.duration = (float) json.optDouble("duration", ad.duration);
        ad.title = json.optString("title", ad.title);
        ad.description = json.optString("description", ad.description);
        ad.ctaText = json.optString("ctaText", ad.ctaText);
        ad.trackingLink = json.optString("trackingLink", ad.trackingLink);
        ad.ageRestrictions = json.optString("ageRestrictions", ad.ageRestrictions);
        ad.advertisingLabel = json.optString("advertisingLabel", ad.advertisingLabel);
        String image = json.optString("imageLink");
        if (!image.isEmpty()) ad.image = new ImageData(image);
        ((AdditionalDataParser) additionalDataParser).parseStats(ad.tracker, json, ad.id, ad.duration);
    }

    public void parse(JSONObject json, BannerAd banner) {
        parseBase(json, banner);
        banner.logErrors = banner.loggingEnabled;
    }

    public static String readSource2(JSONObject json, Dispatcher dispatcher) {
        return json.optString("source");
    }

    public static String getSource(JSONObject json, Dispatcher dispatcher) {
        return readSource2(json, dispatcher);
    }

    // The script goes in first, so the page can call the bridge as it loads.
    public static String applyMraid(String mraidJs, String source) {
        return "<script>" + mraidJs + "</script>" + source;
    }

    public static String injectMraid(String mraidJs, String source) {
        return applyMraid(mraidJs, source);
    }
}

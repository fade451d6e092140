// Stand-in for the merged class named cache.ImageBannerParser; here Glide's connectivity state (DispatchTask2).
package cache;

public class ImageBannerParser {
    public boolean connected;
    public Object listener;
    // As the ad SDK's image and OM-data parsers (ad.ui.AdFormatParser, AdResponseParser): an image {url, width, height}; omdata kept as given.
    public boolean loggingEnabled = true;

    public ImageBannerParser() {
    }

    public ImageBannerParser(ad.ui.AdConfig config, ad.ui.ParsingContext parsingContext, android.content.Context context) {
    }

    public ImageBannerParser(ad.ui.ParsingContext parsingContext, String url, boolean logErrors, android.content.Context context) {
    }

    public app.image.ImageData parseImage(String adId, org.json.JSONObject json) {
        String url = json.optString("imageLink", json.optString("url"));
        if (url.isEmpty()) return null;
        app.image.ImageData image = new app.image.ImageData(url);
        image.width = json.optInt("width");
        image.height = json.optInt("height");
        return image;
    }

    public void reportRequiredField(String reason, String adId) {
    }

    public common.OmConfig parse(common.OmConfig current, org.json.JSONObject json) {
        return new common.OmConfig(json);
    }
}

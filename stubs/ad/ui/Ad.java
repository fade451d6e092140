// Stand-in for the ad SDK's banner model base (ad.ui.Ad): the fields its parsers fill and read.
package ad.ui;

import app.image.ImageData;
import common.OmConfig;
import stats.EventTracker;

public class Ad {
    public String id = "", type = "", ageRestrictions, advertisingLabel, category, subCategory, domain, description, ctaText,
            navigationType, bundleId, deeplink, trackingLink, title, disclaimer;
    public final EventTracker tracker = new EventTracker(), statistics = tracker;
    public boolean loggingEnabled = true, allowBackButton = true, allowClose = true;
    public float allowCloseDelay, rating, duration;
    public int votes, width, height;
    public ImageData closeIcon, image;
    public ViewFlags cardType;
    public OmConfig omData;
}

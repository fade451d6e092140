// Stand-in for the ad SDK's promo banner model (ad.ui.NativeBackupManager): style, cards, video, endcard, wrapped VAST video.
package ad.ui;

import app.image.ImageData;
import common.OmConfig;

import java.util.ArrayList;

public class NativeBackupManager extends AdUnit2 {
    public String contentId, adIconClickLink;
    public Defaults videoAd, videoBanner;
    public int adType, style;
    public OmConfig adChoices;
    public boolean directLink, openInBrowser, closeOnClick = true, videoRequired;
    public Ad companionBanner, endcard;
    public final PromoStyle styleSettings = new PromoStyle();
    public final ArrayList cards = new ArrayList();
    public ImageData adIcon;
}

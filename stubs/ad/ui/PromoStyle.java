// Stand-in for the ad SDK's promo style settings (colours, bar alpha, store icon).
package ad.ui;

import app.image.ImageData;

public class PromoStyle {
    public int ctaButtonColor = 0xff1a73e8, ctaButtonTouchColor = 0xff1558b0, ctaButtonTextColor = 0xffffffff, backgroundColor = 0xffffffff,
            titleTextColor = 0xff000000, textColor = 0xff000000, domainTextColor = 0xff808080, progressBarColor = 0xff1a73e8, barColor = 0xffffffff;
    public float barOverlayAlpha = 0.5f;
    public ImageData storeIcon;
}

// Stand-in for the ad SDK's fullscreen image banner model: portrait and landscape images.
package ad.ui;

import java.util.ArrayList;

public class ImageBanner extends AdUnit2 {
    public final ArrayList portraitImages = new ArrayList(), landscapeImages = new ArrayList();
}

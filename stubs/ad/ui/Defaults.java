// Stand-in for the ad SDK's video banner model (ad.ui.Defaults): video settings, companions and the chosen media file.
package ad.ui;

import app.image.ImageData;
import app.image.VideoData;

import java.util.ArrayList;

public class Defaults extends AdUnit2 {
    public String impressionId, closeActionText = "Close", replayActionText = "Replay", closeDelayActionText = "Ad can be skipped after %ds";
    public boolean hasPause = true, allowReplay = true, automute, autoplay = true, showPlayerControls = true, hasCtaButton = true;
    public final ArrayList companions = new ArrayList(), companionBanners = new ArrayList();
    public ImageData preview;
    public VideoData mediaData;

    public String getContentId() {
        return id;
    }
}

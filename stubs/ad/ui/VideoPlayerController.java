// Stand-in for myTarget's native video controller: its handlers, CTA state and the panel it is attached to.
package ad.ui;

import android.content.Context;
import app.image.VideoData;
import mediaview.MediaAdPanel;

public class VideoPlayerController {
    public AdActionHandler actionHandler, eventHandler;
    public boolean hasCta, ctaVisible;
    public MediaAdPanel panel;

    public VideoPlayerController(InterstitialAdData ad, Defaults videoBanner, VideoData video, Object settings) {
    }

    public void attach(MediaAdPanel panel, Context context) {
        this.panel = panel;
    }
}

// Stand-in for the ad SDK's html banner model.
package ad.ui;

public class HtmlBanner extends AdUnit2 {
    public String html, source;
    public Object htmlEncoding;
    public boolean forceWebMediaPlayback;
    public float timeToReward;
}

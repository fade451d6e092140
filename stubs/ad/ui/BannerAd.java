// Stand-in for the ad SDK's standard (inline) banner model.
package ad.ui;

public class BannerAd extends AdUnit2 {
    public int timeout;
    public boolean logErrors = true;
    public String mraidJs, source;
}

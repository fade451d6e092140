// Stand-in for the ad SDK's interstitial engine as AdEventTask uses it: its measurement session and layout.
package ad.ui;

public class InterstitialAd {
    public HtmlEncoder encoder;
    public InterstitialLayout layout;

    public InterstitialLayout getLayout() {
        return layout;
    }
}

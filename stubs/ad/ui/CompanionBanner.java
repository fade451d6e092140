// Stand-in for the ad SDK's video companion banner model.
package ad.ui;

public class CompanionBanner extends AdUnit2 {
    public String staticResource, htmlResource;
}

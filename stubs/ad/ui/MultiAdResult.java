// Stand-in for the ad SDK's standard banner parse result.
package ad.ui;

public class MultiAdResult extends AdResponse {
    public boolean hasAdditionalAds;
}

// Stand-in for the ad SDK's promo card model.
package ad.ui;

public class PromoCard extends AdUnit2 {
    public boolean titleMissing;
}

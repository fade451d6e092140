// Stand-in for the ad SDK's shoppable overlay banner model.
package ad.ui;

public class ShoppableBanner extends AdUnit2 {
}

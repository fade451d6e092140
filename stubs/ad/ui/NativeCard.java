// Stand-in for myTarget's native promo card.
package ad.ui;

public class NativeCard extends AdUnit2 {
}

/* Stand-in for myTarget's clickable banner model (a card or banner a click reports). */
package ad.ui;

public class ClickableAd extends AdUnit2 {
}

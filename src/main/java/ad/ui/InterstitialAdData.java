/*
 * Ad unit that holds promo cards, an optional video banner, a store icon, media settings and
 * play-button text. getCards returns a copy of the card list.
 */
package ad.ui;

import app.image.ImageData;

import java.util.ArrayList;

public final class InterstitialAdData extends AdUnit2 {
    public final ArrayList cards = new ArrayList();
    public Defaults videoBanner;
    public ImageData storeIcon;
    public ContentPayload videoMediaSettings;
    public String playButtonText = "Try to play";

    public final ArrayList getCards() {
        return new ArrayList(this.cards);
    }
}

// Stand-in for myTarget's promo card slider view: the cards it shows.
package ad.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class CardSliderView extends FrameLayout implements CardSlider {
    public ArrayList cards = new ArrayList();

    public CardSliderView(Context context) {
        super(context);
    }

    public View getView() {
        return this;
    }

    public void restoreState(Parcelable state) {
    }

    public void setPromoCardSliderListener(AdActionHandler listener) {
    }

    public void setupCards(ArrayList cards) {
        this.cards = cards;
    }
}

// Stand-in for myTarget's promo card slider contract.
package ad.ui;

import android.os.Parcelable;
import android.view.View;

public interface CardSlider {
    View getView();

    void restoreState(Parcelable state);

    void setPromoCardSliderListener(AdActionHandler listener);

    void setVisibility(int visibility);
}

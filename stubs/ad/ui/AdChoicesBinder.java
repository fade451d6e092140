// Stand-in for myTarget's AdChoices binder: the ad's choices (none here), its layout listener and the icon binding.
package ad.ui;

import android.view.View;

public class AdChoicesBinder {
    public Object adChoices;
    public final View.OnLayoutChangeListener layoutListener = (v, l, t, r, b, ol, ot, or, ob) -> { };

    public void bind(AdChoicesIconView view, NativeAdViewBinder binder) {
    }
}

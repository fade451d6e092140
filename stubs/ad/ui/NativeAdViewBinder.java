// Stand-in for myTarget's native ad view binder: the state registerView reads and sets (a presenter as AdActionHandler sees it).
package ad.ui;

import android.os.Parcelable;
import android.view.View;
import app.image.ImageData;
import mediaview.MediaAdPanel;
import viewrefs.RegisteredViews;

public class NativeAdViewBinder extends NativeViewPresenter {
    public final InterstitialAdData adData;
    public final AdActionHandler actionHandler;
    public final Object playerSettings;
    public final NativeViewHelper viewHelper = new NativeViewHelper();
    public final ViewabilityChecker viewabilityChecker = new ViewabilityChecker();
    public final AdChoicesBinder adChoicesBinder = new AdChoicesBinder();
    public Object viewHelperListener;
    public RegisteredViews registeredViews;
    public View.OnClickListener ctaClickListener;
    public VideoPlayerController videoController;
    public Parcelable sliderState;
    public boolean disabledByUser, mediaClickable, hasCards, hasVideo, active;
    public int mediaMode;

    public NativeAdViewBinder(InterstitialAdData adData, AdActionHandler actionHandler, TrackedPlayerFactory playerFactory) {
        this.adData = adData;
        this.actionHandler = actionHandler;
        this.playerSettings = playerFactory.settings;
        this.hasCards = !adData.cards.isEmpty();
        this.hasVideo = adData.videoBanner != null;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void showImage(MediaAdPanel panel, ImageData image) {
        if (image != null && image.getBitmap() != null) panel.getImageView().setImageBitmap(image.getBitmap());
    }

    public CardSlider findCardSlider(MediaAdPanel panel) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof CardSlider) return (CardSlider) panel.getChildAt(i);
        }
        return null;
    }

    public void unregister() {
        registeredViews = null;
    }
}

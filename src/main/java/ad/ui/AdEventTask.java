/*
 * Runs one ad event chosen by type. It either registers a shown ad view with a measurement
 * encoder, for a service adapter or for an interstitial, or reports that a banner was shown. In
 * both registration branches the close button, when it can be reached, is added as a friendly
 * obstruction before the encoder is started.
 */
package ad.ui;

import android.view.View;

import com.iab.omid.library.corpmailru.adsession.CreativeType;

import app.util2.AdTask;
import app.util2.Logger2;

import app.ads3.Dispatcher;
import app.ads3.ServiceAdapter;
import mytarget.ResponseInfo2;

import java.lang.ref.Reference;

/**
 * Задача события, происходящего в рекламном объявлении.
 */
public final class AdEventTask extends AdTask {
    /**
     * Picks the branch and how owner and view are cast: 0 expects a ServiceAdapter and a View, 1
     * an InterstitialAd and a View, and any other value a UrlResolver and an AdUnit2.
     */
    public final int type;
    public final Object owner;
    public final Object view;

    public AdEventTask(int type, Object owner, Object view) {
        this.type = type;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ServiceAdapter serviceAdapter = (ServiceAdapter) this.owner;
                HtmlEncoder encoder = serviceAdapter.encoder;
                // Without an encoder nothing is registered or started.
                if (encoder != null) {
                    encoder.registerAdView((View) view);
                    Reference closeRef = serviceAdapter.closeRef;
                    if (closeRef != null) {
                        ExpandedAdHolder expandedAdHolder = (ExpandedAdHolder) closeRef.get();
                        CloseButton closeButton = expandedAdHolder == null ? null : expandedAdHolder.container.getCloseButton();
                        if (closeButton != null) {
                            FriendlyObstruction friendlyObstruction = new FriendlyObstruction(closeButton, 0, 0);
                            serviceAdapter.encoder.addObstruction(friendlyObstruction);
                        }
                    }
                    serviceAdapter.encoder.start();
                }
                return;

            case 1:
                InterstitialAd interstitialAd = (InterstitialAd) this.owner;
                HtmlEncoder stdEncoder = interstitialAd.encoder;
				// An interstitial with no encoder or with an HTML_DISPLAY creative skips
				// measurement entirely.
				if (stdEncoder == null || stdEncoder.creativeType == CreativeType.HTML_DISPLAY) {
					return;
				}
				FriendlyObstruction[] obstructions = new FriendlyObstruction[0];
				// Registration passes an empty obstruction array; the close button is added
				// separately below when the layout has one.
				stdEncoder.registerAdView((View) view, obstructions);
				InterstitialLayout layout = interstitialAd.getLayout();
				if (layout != null) {
					View closeButton = layout.getCloseButton();
					if (closeButton != null) {
						FriendlyObstruction friendlyObstruction = new FriendlyObstruction(closeButton, 0, 0);
						interstitialAd.encoder.addObstruction(friendlyObstruction);
					}
				}
				interstitialAd.encoder.start();
				return;

			default:
				Logger2.warning(null, "StandardAdEngine: Ad shown, banner Id = " + ((AdUnit2) view).id);
				UrlResolver urlResolver = (UrlResolver) this.owner;
                ResponseInfo2 response = urlResolver.response;
				// The shown notification and the data attachment need a response; the dispatcher
				// is told it is ready regardless of that.
				if (response != null) {
					response.notifyShown();
					urlResolver.response.attachData(urlResolver.responseData);
				}
				Dispatcher dispatcher = urlResolver.dispatcher;
				if (dispatcher == null) {
					return;
				}
				dispatcher.notifyReady();
        }
    }
}

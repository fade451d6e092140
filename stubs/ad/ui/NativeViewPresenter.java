/* Stand-in for myTarget's native ad view presenter: its video state, media view and image binding. */
package ad.ui;

import cache.DiskCacheStore;
import media.MediaAdView;

public class NativeViewPresenter {
    public boolean videoPlaying;
    public int videoPosition;
    public boolean clickEnabled;
    public VideoAdController videoController;
    public DiskCacheStore viewCache;
    public Object savedState;
    public NativeBanner banner;

    public MediaPlayerView findPlayer(MediaAdView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof MediaPlayerView) return (MediaPlayerView) view.getChildAt(i);
        }
        return null;
    }

    public void bindImage(MediaAdView view, app.image.ImageData image) {
        if (image != null && image.getBitmap() != null) view.getImageView().setImageBitmap(image.getBitmap());
    }
}

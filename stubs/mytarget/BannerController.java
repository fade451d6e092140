/*
 * Stand-ins for the myTarget SDK's banner controller pieces (not rebuilt here), as its copied
 * banner callbacks (app.ads3.Dispatcher kind 10) use them: the view and its listener, the
 * controller's load and refresh state.
 */
package mytarget;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerController {
    public static class State {
        public boolean hasAd;
        public boolean active;

        public boolean isActive() {
            return active;
        }
    }

    public interface Listener {
        void onLoad(BannerView view);

        void onNoAd(AdError2 error);

        void onShow();

        void onClick();
    }

    public static class BannerView extends FrameLayout {
        private Listener listener;

        public BannerView(Context context) {
            super(context);
        }

        public Listener getListener() {
            return listener;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }
    }

    public final BannerView view;
    public final State state = new State();
    public final Runnable refreshTask = () -> { };
    public boolean loading;
    public boolean refreshEnabled;
    public int refreshIntervalMs;
    public int failedRefreshes;
    public int scheduledRefreshes;

    public BannerController(BannerView view) {
        this.view = view;
    }

    public void scheduleRefresh() {
        scheduledRefreshes++;
    }

    public void onRefreshFailed() {
        failedRefreshes++;
    }
}

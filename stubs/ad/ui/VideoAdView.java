/* Stand-in for myTarget's native video ad view: control ids, the end card, the overlay views and a delayed hide. */
package ad.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import views.EndCardView;

public class VideoAdView extends FrameLayout {
    public static final int ID_SKIP = View.generateViewId();
    public static final int ID_REPLAY = View.generateViewId();
    public static final int ID_PAUSE = View.generateViewId();
    public static final int ID_PLAY = View.generateViewId();
    public static final int ID_CLOSE = View.generateViewId();
    public static final int ID_SOUND = View.generateViewId();

    public Object controller;
    public int state;
    public boolean completed;
    public final EndCardView endCard;
    public final View controlsBar;
    public final View titleView;
    public final View endCardContainer;
    public final View adChoicesView;
    public final Runnable hideRunnable = () -> state = 0;

    public VideoAdView(Context context) {
        super(context);
        endCard = new EndCardView(context);
        controlsBar = new View(context);
        titleView = new View(context);
        endCardContainer = new View(context);
        adChoicesView = new View(context);
    }

    public void completeAd() {
        completed = true;
    }
}

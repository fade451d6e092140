/*
 * A RecyclerView smooth scroller whose behaviour is chosen by mode. Mode 0 works with a
 * SnapScrollHelper owner: it scrolls slowly, uses the helper's interpolator and stretches
 * deceleration. Mode 1 works with a PagerSnapHelper and caps each scroll time at 100 ms. Mode 2
 * takes any SnapHelper, and mode 3 neither moves nor aims. In modes 0 to 2, once the target view
 * is laid out, onTargetFound replaces the default final action with the helper's snap distance.
 * The owner must be of the type its mode casts to, and any mode not named falls back to
 * LinearSmoothScroller.
 */
package ad.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public final class CarouselSmoothScroller extends LinearSmoothScroller { public final int mode ; public final Object owner ;


    public CarouselSmoothScroller(int mode, Context context, Object owner) {
        super(context);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (mode) {
            default: return super.calculateSpeedPerPixel(displayMetrics) ;
            // The result is milliseconds per pixel. The default is 25 divided by densityDpi, so
            // mode 0 is 2.4 times slower; at 420 dpi it spends about 0.143 ms per pixel.
            case 0: return 60F / displayMetrics.densityDpi;
            case 1:
            // Modes 1 and 2 are four times slower than the default.
            case 2: return 100F / displayMetrics.densityDpi;
        }
    }

    @Override
    public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        switch (mode) {
            default: super.onTargetFound(view, state, action); break;
            case 0:{
                SnapScrollHelper helper = (SnapScrollHelper) owner;
                // Mode 0 checks the helper's RecyclerView and its layout manager for null, while
                // modes 1 and 2 use the scroller's own layout manager.
                if (helper.recyclerView != null && helper.recyclerView.getLayoutManager() != null) {
                    int[] snapDistances = helper.calculateDistanceToFinalSnap(helper.recyclerView.getLayoutManager(), view);
                    int dx = snapDistances[0];
                    int dy = snapDistances[1];
                    // Time comes from the larger of the two axes. In mode 0 at 420 dpi a 300 px
                    // snap takes ceil(300 × 60 / 420) = 43 ms of scrolling, which deceleration
                    // turns into ceil(43 / 0.3) = 144 ms.
                    int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                    // A time of 0 means the view already sits at the snap point, so the action
                    // stays unchanged.
                    if (time > 0) { action.update(dx, dy, time, helper.interpolator); }
                }
                break;
    }
            case 1:{
                PagerSnapHelper helper = (PagerSnapHelper) owner;
                int[] snapDistances = helper.calculateDistanceToFinalSnap( getLayoutManager(), view );
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                int time = calculateTimeForDeceleration(Math.max( Math.abs(dx), Math.abs(dy) ));
                if (time > 0) { action.update(dx, dy, time, this.mDecelerateInterpolator); }
                break;
            }
            case 2:{ SnapHelper helper = (SnapHelper) owner;
                if (getLayoutManager() != null) {
                    int[] snapDistances = helper.calculateDistanceToFinalSnap( getLayoutManager(), view );
                    int dx = snapDistances[0];
                    int dy = snapDistances[1];
                    int time = calculateTimeForDeceleration(Math.max( Math.abs(dx), Math.abs(dy) ));
                    if (time > 0) { action.update(dx, dy, time, this.mDecelerateInterpolator); }
                }
                break;}
        }
    }

    @Override
    public int calculateTimeForDeceleration(int dx) {
        switch (mode) {
            default: return super.calculateTimeForDeceleration(dx) ;
            // Dividing by 0.3 makes deceleration last about 3.3 times the linear scroll time.
            case 0: return (int) Math.ceil(calculateTimeForScrolling(dx) / 0.3);
        }
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        switch (mode) {
            default: return super.calculateTimeForScrolling(dx) ;
            // For example, 1000 px at 420 dpi would take 239 ms and is cut to 100. The default
            // deceleration time is derived from this method, so it stays bounded too.
            case 1: return Math.min(100, super.calculateTimeForScrolling(dx));
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        switch (mode) {
            default: return super.computeScrollVectorForPosition(targetPosition) ;
            // Mode 3 supplies no scroll vector, and calculateDx/DyToMakeVisible also return 0 for it.
            case 3: return null;
        }
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            default: return super.calculateDxToMakeVisible(view, snapPreference) ;
            case 3: return 0;
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            default: return super.calculateDyToMakeVisible(view, snapPreference) ;
            case 3: return 0;
        }
    }
}

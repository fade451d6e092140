/* Stand-in for a carousel's snap helper: a LinearSnapHelper with its RecyclerView and snap interpolator. */
package ad.ui;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SnapScrollHelper extends LinearSnapHelper {
    public RecyclerView recyclerView;
    public final Interpolator interpolator = new DecelerateInterpolator();
}

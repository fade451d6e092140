// Stand-in for myTarget's view utilities as the native engine calls them: a view tag, dp to px, the tracking id (none).
package app.dispatch2;

import android.content.Context;
import android.view.View;

public final class ViewUtils {
    public static void setViewTag(View view, String tag) {
        view.setContentDescription(tag);
    }

    public static int dpToPx(int dp, Context context) {
        return DpUtils.toPx(dp, context);
    }

    public static String getTrackingId(Context context) {
        return null;
    }
}

/* Stand-in for myTarget's small helpers the ad views call: a one-entry Bundle, RelativeLayout params, a dimension in px. */
package helpers;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class StringUtils {
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }

    public static float convertDimension(Context context, int unit, int value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}

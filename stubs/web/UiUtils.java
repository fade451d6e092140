/* Stand-in for myTarget's UI helpers: dp to px for a context, a pressed-state button background, inline video support. */
package web;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.WindowManager;

public class UiUtils {
    private final float density;

    public UiUtils(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    public int dpToPx(float dp) {
        return Math.round(dp * density);
    }

    public static void applyButtonBackground(View view, int color, int pressedColor) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        background.addState(new int[0], new ColorDrawable(color));
        view.setBackground(background);
    }

    // Inline video needs a hardware-accelerated view in a hardware-accelerated window.
    public static boolean supportsInlineVideo(View view, Activity activity) {
        return view.isHardwareAccelerated()
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
    }
}

// Stand-in for the ad SDK's colour reader: a "#RRGGBB" or "#AARRGGBB" string, else the given colour.
package app.util2;

import android.graphics.Color;

import org.json.JSONObject;

public final class JsonColorUtils {
    public static int optColor(JSONObject json, String key, int fallback) {
        try {
            return Color.parseColor(json.getString(key));
        } catch (Throwable e) {
            return fallback;
        }
    }
}

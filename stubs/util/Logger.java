// Stand-in for the myTarget SDK's logger (an ad network, not rebuilt), which the copied video
// model (app.image.VideoData) calls: a debug line under the given tag.
package util;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void log(String tag, String message) {
        Log.d(tag != null ? tag : "myTarget", message);
    }
}

/*
 * Stand-in for Media3's DASH media source as its copied manifest callback (app.ads3.Dispatcher)
 * reads and updates it; the steps it takes after a manifest loads do nothing here.
 */
package dash;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import manifest.DashManifest;
import upstream.Loader;
import upstream.ParsingLoadable;

public class DashMediaSource {
    public static class EventDispatcher {
        public void loadStarted(Object info, int type, int trackType, Object format, int reason, Object data, long start, long end) {
        }

        public void loadCompleted(Object info, int type, int trackType, Object format, int reason, Object data, long start, long end) {
        }

        public void loadError(Object info, int type, IOException error, boolean wasCanceled) {
        }
    }

    public static class LoadErrorHandlingPolicy {
        /**
         * Gives 3 for every data type, where Media3's default policy gives 6 for progressive live
         * media.
         */
        public int getMinimumLoadableRetryCount(int dataType) {
            return 3;
        }
    }

    public final EventDispatcher eventDispatcher = new EventDispatcher();
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy = new LoadErrorHandlingPolicy();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Does nothing, unlike Media3, where it starts loading the manifest again.
     */
    public final Runnable refreshManifestRunnable = () -> { };
    public final Object manifestUriLock = new Object();
    public final Loader loader = new Loader();
    public final ParsingLoadable.DataSource dataSource = new ParsingLoadable.DataSource();
    public DashManifest manifest;
    public IOException manifestFatalError;
    public long expiredManifestPublishTimeUs = -9223372036854775807L;
    public int staleManifestReloadAttemptCount;
    public boolean manifestLoadPending;
    public long manifestLoadStartTimestampMs;
    public long manifestLoadEndTimestampMs;
    public int firstPeriodId;
    public Uri manifestUri;
    public long elapsedRealtimeOffsetMs = -9223372036854775807L;

    /**
     * Empty here, unlike Media3, which publishes the manifest's timeline at this step.
     */
    public void processManifest(boolean scheduleRefresh) {
    }

    public void onUtcTimestampResolutionError(IOException error) {
    }

    public void loadNtpTimeOffset() {
    }

    public void onLoadCanceled(ParsingLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
    }
}

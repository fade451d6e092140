/* Stand-in for Media3's loader callback (renamed package upstream); the cancel callback goes by two names in the copies. */
package upstream;

import java.io.IOException;
import loaderror.LoadErrorAction;

public interface LoaderCallback {
    void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    default void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        onCancelled(loadable, elapsedRealtimeMs, loadDurationMs, released);
    }

    default void onCancelled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}

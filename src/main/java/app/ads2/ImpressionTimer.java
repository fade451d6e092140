/*
 * Timing helper for a MediaPlayer2 session. It can post a LazyDispatcher action to the UI handler
 * after a fixed delay, or record the start time and the host's requested orientation.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import ad.tasks.ActionRunnable;
import app.lazy.LazyDispatcher;

public final class ImpressionTimer {
    public final MediaPlayer2 state;

    public ImpressionTimer(MediaPlayer2 playerSession) {
        this.state = playerSession;
    }

    public final void scheduleTimeout() {
        MediaPlayer2 player = this.state;
        player.getClass();
        LazyDispatcher impressionManager = new LazyDispatcher(player, 11);
        MainThreadPoster mainThreadPoster = player.poster;
        mainThreadPoster.getClass();
        // The delay is 15000 ms, which is 15 seconds after this call.
        mainThreadPoster.getUiHandler().postDelayed(new ActionRunnable(impressionManager, 6), 15000L);
    }

    public final void captureStartState() {
        this.state.startTimeMillis = System.currentTimeMillis();
        Context context = this.state.context;
        // Stores -1 when the context is not an Activity, since no orientation can be read from it.
        this.state.requestedOrientation = context instanceof Activity ? ((Activity) context).getRequestedOrientation() : -1;
    }
}

/*
 * Reports media load events to registered listeners. Each event method packs its arguments into
 * MediaLoadData, converting times from microseconds to milliseconds, and passes a consumer to
 * dispatchEvent. dispatchEvent then delivers that consumer to every listener on the listener's own
 * handler. Window index and media period id are fixed for one dispatcher.
 */
package media.source;

import androidx.media3.common.Format;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import ad.tasks.TaskRunnable;

import app.mediation.PaidEventListener;

import media.source.event.EventRunnable;
import media.source.event.ListenerHolder;
import media.source.event.LoadErrorEvent;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceEventDispatcher {

    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during a
     * dispatch do not change the current loop.
     */
    public final CopyOnWriteArrayList listeners;
    public final MediaPeriodId mediaPeriodId;
    public final int windowIndex;

    public MediaSourceEventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public void dispatchEvent(Consumer optionDispatchEvent) {
        for (ListenerHolder next : (CopyOnWriteArrayList<ListenerHolder>) listeners) {
            // A new runnable is made for each listener, pairing the event consumer with that
            // holder's listener.
            TaskRunnable eventRunnable = new TaskRunnable(25, optionDispatchEvent, next.listener);
            // Util.postOrRun runs the task directly when called on the handler's own looper
            // thread; otherwise it posts the task to the handler.
            Util.postOrRun(next.handler, eventRunnable);
        }
    }

    public void upstreamDiscarded(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeUs) {
        // The end time is given as Media3's unset time value, and the start time is converted, so
        // 1,500,000 µs becomes 1500 ms.
        final MediaLoadData mediaLoadData = new MediaLoadData(1, trackType, trackFormat, trackSelectionReason, trackSelectionData, Util.usToMs(mediaTimeUs), -9223372036854775807L);
        dispatchEvent(new PaidEventListener(13, this, mediaLoadData));
    }

    public void loadStarted(LoadEventInfo loadEventInfo, int trackType, int dataType, Format trackFormat, int trackSelectionReason,Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
        final MediaLoadData mediaLoadData = new MediaLoadData(trackType, dataType, trackFormat, trackSelectionReason, trackSelectionData, Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs));
        // loadCompleted and loadCanceled build identical data, so the trailing code on
        // EventRunnable is the only thing that sets a start event apart from them.
        dispatchEvent(new EventRunnable(this, loadEventInfo, mediaLoadData, 2));
    }

    public void loadCompleted(LoadEventInfo loadEventInfo, int trackType, int dataType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
        final MediaLoadData mediaLoadData = new MediaLoadData(trackType, dataType, trackFormat, trackSelectionReason, trackSelectionData, Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs));
        dispatchEvent(new EventRunnable(this, loadEventInfo, mediaLoadData, 1));
    }

    public void loadError(LoadEventInfo loadEventInfo, int trackType, int dataType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs, IOException error, boolean wasCanceled) {
        final MediaLoadData mediaLoadData = new MediaLoadData(trackType, dataType, trackFormat, trackSelectionReason, trackSelectionData, Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs));
        // The error and the cancel flag travel with the event, so listeners see both.
        dispatchEvent(new LoadErrorEvent(this, loadEventInfo, mediaLoadData, error, wasCanceled));
    }

    public void loadErrorUnknownTrack(LoadEventInfo loadEventInfo, int trackType, IOException error, boolean wasCanceled) {
        // Used when the track is unknown: data type -1, no format, reason 0, no selection data,
        // and both times unset. usToMs passes the unset value through unchanged rather than
        // dividing it.
        loadError(loadEventInfo, trackType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, error, wasCanceled);
    }


    public void loadCanceled(LoadEventInfo loadEventInfo, int trackType, int dataType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
        final MediaLoadData mediaLoadData = new MediaLoadData(trackType, dataType, trackFormat, trackSelectionReason, trackSelectionData, Util.usToMs(mediaStartTimeUs), Util.usToMs(mediaEndTimeUs));
        dispatchEvent(new EventRunnable(this, loadEventInfo, mediaLoadData, 0));
    }
}

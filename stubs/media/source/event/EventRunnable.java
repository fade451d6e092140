// Stand-in for Media3's load-event lambdas of MediaSourceEventListener.EventDispatcher (see
// ListenerHolder.java): kind 2 reports a load started, 1 completed, 0 canceled.
package media.source.event;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import media.source.MediaSourceEventDispatcher;

public final class EventRunnable implements Consumer<MediaSourceEventListener> {
    private final MediaSourceEventDispatcher dispatcher;
    private final LoadEventInfo loadEventInfo;
    private final MediaLoadData mediaLoadData;
    private final int kind;

    public EventRunnable(MediaSourceEventDispatcher dispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.dispatcher = dispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.kind = kind;
    }

    @Override
    public void accept(MediaSourceEventListener listener) {
        int window = dispatcher.windowIndex;
        switch (kind) {
            case 2:
                // The retry count is fixed at 0 in this stub, unlike Media3, whose dispatcher
                // passes the load's own retry count.
                listener.onLoadStarted(window, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData, 0);
                break;
            case 1:
                listener.onLoadCompleted(window, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
                break;
            default:
                listener.onLoadCanceled(window, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
        }
    }
}

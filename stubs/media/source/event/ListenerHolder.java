// Stand-ins for Media3's private pieces of MediaSourceEventListener.EventDispatcher, which the
// copied dispatcher (media.source.MediaSourceEventDispatcher) uses: a listener with the handler
// it is called on.
package media.source.event;

import android.os.Handler;

import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class ListenerHolder {
    public final Handler handler;
    public final MediaSourceEventListener listener;

    public ListenerHolder(Handler handler, MediaSourceEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}

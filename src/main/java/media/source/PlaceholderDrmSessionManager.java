package media.source;

import androidx.media3.common.Format;

import android.os.Looper;

import app.delegate.MultiDelegate;

import player.PlayerId;

/**
 * Never opens a real session: formats carrying DRM init data get an error session, and all others
 * get null.
 */
public final class PlaceholderDrmSessionManager implements DrmSessionManager {

    @Override
    public  final MultiDelegate acquireSession(MediaSourceEventDispatcher eventDispatcher, Format format) {
        if (format.drmInitData == null) {
            return null;
        }
        return new MultiDelegate(
                new ErrorDrmSession(new EventEntry(), 6001),
                5
        );
    }

    @Override
    public  final int getCryptoType(Format format) {
        // Follows the same split as acquireSession: 1 when DRM init data is present, 0 otherwise.
        return format.drmInitData != null ? 1 : 0;
    }

    @Override
    public  final void setPlayer(Looper playbackLooper, PlayerId playerId) {}
}

/*
 * DRM session manager that supports no DRM scheme at all. Formats without DRM init data get no
 * session and crypto type 0. Formats with DRM init data get crypto type 1 and a session that is
 * already in an error state, reporting an unsupported scheme. Player setup is ignored.
 */
package media.source;

import androidx.media3.common.Format;

import android.os.Looper;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.ErrorStateDrmSession;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

public final class PlaceholderDrmSessionManager implements DrmSessionManager {

    @Override
    public  final DrmSession acquireSession(MediaSourceEventDispatcher eventDispatcher, Format format) {
        if (format.drmInitData == null) {
            // Null means no session is needed, since the content is not protected.
            return null;
        }
        // The session fails from the start, so any protected content surfaces an
        // unsupported-scheme DRM error.
        return new ErrorStateDrmSession(
                new DrmSession.DrmSessionException(
                        new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME),
                        PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED)
        );
    }

    @Override
    public  final int getCryptoType(Format format) {
        return format.drmInitData != null ? 1 : 0;
    }

    @Override
    public  final void setPlayer(Looper playbackLooper, PlayerId playerId) {}
}

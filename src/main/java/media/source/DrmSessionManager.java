package media.source;

import androidx.media3.common.Format;

import android.os.Looper;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;

/**
 * Manages DRM sessions for formats.
 */
public interface DrmSessionManager {
    /** A manager that does not support any DRM schemes. */
    PlaceholderDrmSessionManager PLACEHOLDER = new PlaceholderDrmSessionManager();

    /**
     * Default no-ops, so managers without setup or teardown, such as PLACEHOLDER, need not
     * override prepare or release.
     */
    default void prepare() {}

    default void release() {}

    /**
     * Sets the {@link Looper} used for playback and the {@link PlayerId} of the player.
     */
    void setPlayer(Looper playbackLooper, PlayerId playerId);

    /**
     * Returns the crypto type for the given format.
     */
    int getCryptoType(Format format);

    /**
     * Acquires a session for the given format, or returns {@code null}.
     */
    DrmSession acquireSession(MediaSourceEventDispatcher eventDispatcher, Format format);
}

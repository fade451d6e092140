/*
 * Callbacks for video ad playback events, including seek position with duration, and volume
 * changes.
 */
package ad.ui;

public interface PlaybackListener {

    void onPlay();

    void onPause();

    void onResume();

    void onComplete();

    void onError(String error);

    void onSkip();

    void onReplay();

    void onClose();

    void onSeek(float position, float duration);

    void onVolumeChanged(float volume);
}

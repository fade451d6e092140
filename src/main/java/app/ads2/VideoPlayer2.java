/*
 * Contract for video playback: prepare, play, pause, stop, reset, sizing, a listener, and queries
 * for speed and playing state.
 */
package app.ads2;

public interface VideoPlayer2 {
    float getPlaybackSpeed();

    boolean isPlaying();

    void pause();

    void play();

    void prepare();

    void reset();

    void setDimensions(int i, int i2);

    void setListener(VideoAsset videoAsset);

    void stop();
}

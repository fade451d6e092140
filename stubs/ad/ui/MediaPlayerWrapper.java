/* Stand-in for myTarget's video player wrapper (pause and mute). */
package ad.ui;

public interface MediaPlayerWrapper {
    void pause();

    boolean isMuted();

    void mute();

    void unmute();
}

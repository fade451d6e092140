/* Stand-in for myTarget's native video controller: its state (1 playing, 2 paused), player, UI, session and dialog. */
package ad.ui;

import java.lang.ref.Reference;

public class VideoAdController {
    public int state;
    public boolean muted;
    public MediaPlayerWrapper mediaPlayer;
    public ControlsCallback playbackCallback;
    public Reference videoViewRef;
    public Reference dialogRef;
    public VideoAdSession session;
    public VideoPlayerUiHandler uiHandler;

    public void stop() {
        state = 0;
    }

    public void reset() {
        state = 0;
    }

    public void pauseVideo() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    public void showEndCard() {
    }
}

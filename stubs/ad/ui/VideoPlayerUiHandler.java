/* Stand-in for myTarget's video player UI handler (controls shown or hidden, mute icon). */
package ad.ui;

public interface VideoPlayerUiHandler {
    void showControls();

    void hideControls();

    void setMuteState(boolean soundOn);
}

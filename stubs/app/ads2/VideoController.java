// Stand-in for the ad SDK's MediaPlayer video view: its surface, player and prepared state.
package app.ads2;

import android.media.MediaPlayer;
import android.view.SurfaceView;

public class VideoController {
    public SurfaceView surfaceView;
    public MediaPlayer mediaPlayer;
    public VideoPlayer videoPlayer;
    public VideoTracker tracker;
    public boolean prepared;
    public boolean playWhenReady;

    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }
}

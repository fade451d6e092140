/*
 * Handles MediaPlayer preparation for a VideoController. It fits the surface to the video size,
 * reports the duration to the player, marks the controller prepared and starts playback if
 * requested, reading and writing the controller's public fields directly.
 */
package app.ads2;

import android.media.MediaPlayer;
import android.view.SurfaceView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoController videoView;

    public VideoPreparedListener(VideoController videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        VideoController videoView = this.videoView;
        // getClass() throws NullPointerException right away if videoView is null.
        videoView.getClass();
        int duration = player.getDuration();
        // Without a surface, the target width and height are 0.
        int width = videoView.surfaceView == null ? 0 : videoView.surfaceView.getWidth();
        int height = videoView.surfaceView == null ? 0 : videoView.surfaceView.getHeight();
        if (videoView.mediaPlayer != null) {
            SurfaceView surfaceView = videoView.surfaceView;
            int videoHeight = videoView.mediaPlayer.getVideoHeight();
            MediaPlayer mediaPlayer = videoView.mediaPlayer;
            OmUtils.resizeSurface(surfaceView, mediaPlayer != null ? mediaPlayer.getVideoWidth() : 1, videoHeight, width, height);
        }
        VideoPlayer videoHost = videoView.videoPlayer;
        if (videoHost != null) {
            videoHost.setDuration(duration);
        }

        videoView.prepared = true;
        VideoTracker videoTracker = videoView.tracker;
        if (videoTracker != null) {
            long elapsed = videoTracker.elapsed;
            // Skipped unless both values are positive, which keeps the denominator nonzero. For
            // example, elapsed 2,000,000 and duration 120,000 ms give durationSec 2, minutes 2 and
            // denominator 0.015, so the ratio is 2 / 1000 / 0.015 / 16, about 0.00833.
            if (elapsed > 0 && duration > 0) {
                float durationSec = (float) elapsed / 1000000.0f;
                float minutes = (float) duration / 60000.0f;
                float denominator = 0.0075f * minutes;
                float result = durationSec / 1000.0f / denominator / (8 * durationSec);
                videoTracker.ratio = result;
            }
        }
        // Playback starts here only if playWhenReady was already set when preparation finished.
        if (videoView.playWhenReady) {
            videoView.start();
        }
    }
}

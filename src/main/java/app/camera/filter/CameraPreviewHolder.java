package app.camera.filter;

import app.concurrent.DispatchRunnable;
import app.dispatch3.MultiHandler;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoResult;
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment;

/**
 * The camera screen's camera listener. Holds only the fragment reference, which never changes after
 * construction.
 */
public final class CameraPreviewHolder extends CameraListener {
    public final CameraPreviewFragment fragment;

    public CameraPreviewHolder(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    /** A camera error: app.concurrent.DispatchRunnable kind 12 ends the recording in ERROR and reports it to the screen. */
    @Override
    public void onCameraError(CameraException exception) {
        new DispatchRunnable(new MultiHandler(fragment.getBinding().getCameraView()), false, exception, 12).run();
    }

    /** The clip is saved: app.concurrent.DispatchRunnable kind 14 ends the recording and opens the result screen. */
    @Override
    public void onVideoTaken(VideoResult result) {
        app.dispatch3.VideoResult taken = new app.dispatch3.VideoResult(true);
        taken.file = result.getFile();
        new DispatchRunnable(new MultiHandler(fragment.getBinding().getCameraView()), false, taken, 14).run();
    }
}

package app.camera.filter;

import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment;

/**
 * Holds only the fragment reference, which never changes after construction.
 */
public final class CameraPreviewHolder {
    public final CameraPreviewFragment fragment;

    public CameraPreviewHolder(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }
}

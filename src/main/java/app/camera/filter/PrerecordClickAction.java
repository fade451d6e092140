/*
 * Handles a back action from the camera screen in two steps. Kind 0 logs the click and hands a
 * kind 1 action to runAfterAdLoad, and kind 1 pops the fragment's back stack.
 */
package app.camera.filter;

import app.fragment.FragmentUtilsKt;
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment;

public final class PrerecordClickAction implements Runnable {
    public final int kind;
    public final CameraPreviewFragment fragment;

    public PrerecordClickAction(CameraPreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CameraPreviewFragment fragment = this.fragment;
                // Throws NullPointerException on a null fragment before the event is logged.
                fragment.getClass();
                FragmentUtilsKt.logEvent(fragment, "click_back_prerecord", null);
                FragmentUtilsKt.runAfterAdLoad(fragment, "full_back_camera", new PrerecordClickAction(fragment, 1));
                return;
            // Any kind other than 0 pops the back stack.
            default:
                FragmentUtilsKt.popBackStack(this.fragment, null);
                return;
        }
    }
}

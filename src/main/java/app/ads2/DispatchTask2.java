/*
 * Runnable that acts on a different kind of target for each value of kind. The flag carries a
 * boolean argument or a once-only marker. Kind 0 hands flag to a DownloadListener and kind 2 runs
 * a wrapped Runnable. Kind 3 may play a camera sound and walks the view's holders. Kinds 4 and 5
 * pass flag to camera controllers. Any other kind updates a parser's connected state and notifies
 * its listener.
 */
package app.ads2;

import android.graphics.PointF;
import android.media.MediaActionSound;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.CameraViewFieldsKt;

import java.util.Iterator;

import app.camera.filter.CameraPreviewHolder;
import com.otaliastudios.cameraview.CameraLogger;
import app.dispatch3.MultiHandler;
import cache.ImageBannerParser;
import engine.Camera1Controller;
import engine.Camera2Controller;
import enginestate.CameraState;
import com.otaliastudios.cameraview.gesture.Gesture;
import monitor.Listener;
import monitor.ViewController;
import com.bumptech.glide.util.Util;

public final class DispatchTask2 implements Runnable {
    public boolean flag;
    public final int kind;
    public final Object target;

    public DispatchTask2(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    /**
     * Leaves flag at its default of false.
     */
    public DispatchTask2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Always uses kind 3, with the handler as target and playSound as flag.
     */
    public DispatchTask2(MultiHandler handler, boolean playSound, Gesture pointCallback, PointF pointF) {
        this.kind = 3;
        this.target = handler;
        this.flag = playSound;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((DownloadListener) obj).onComplete(this.flag);
                break;
            case 1:
                this.flag = false;
                int frameState = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                ((AspectRatioFrameLayout) obj).getClass();
                break;
            // Runs the wrapped Runnable only on the first call; later runs see flag true and do
            // nothing.
            case 2:
                if (!this.flag) {
                    ((Runnable) obj).run();
                    this.flag = true;
                }
                break;
            case 3: {
                MultiHandler handler = (MultiHandler) obj;
                if (this.flag) {
                    if (((CameraView) handler.secondary).getPlaySounds() && ((CameraView) handler.secondary).getPlaySounds()) {
                        // Creates the MediaActionSound lazily and stores it on the view, so later
                        // runs reuse the same instance.
                        if (CameraViewFieldsKt.getS((CameraView) handler.secondary) == null) {
                            CameraViewFieldsKt.setS((CameraView) handler.secondary, new MediaActionSound());
                        }
                        CameraViewFieldsKt.getS((CameraView) handler.secondary).play(1);
                    }
                }
                CameraLogger logger = CameraLogger.create(CameraView.class.getSimpleName());
                Iterator it = CameraViewFieldsKt.getT((CameraView) handler.secondary).iterator();
                while (it.hasNext()) {
                    ((CameraPreviewHolder) it.next()).getClass();
                }
                break;
            }
            case 4:
                boolean enabled = this.flag;
                ((Camera1Controller) obj).onFlagChanged(enabled);
                break;
            case 5: {
                Camera2Controller controller = (Camera2Controller) obj;
                boolean value = this.flag;
                // If the camera is bound and ready, the flag is applied now. If bound but not
                // ready, it is stored in pendingFlag and the controller restarts. Below BIND it is
                // only stored.
                if (controller.orchestrator.currentState.isAtLeast(CameraState.BIND) && controller.isReady()) {
                    controller.applyFlag(value);
                    break;
                } else {
                    controller.pendingFlag = value;
                    if (controller.orchestrator.currentState.isAtLeast(CameraState.BIND)) {
                        controller.restart();
                        break;
                    }
                }
                break;
            }
            default: {
                ViewController viewController = (ViewController) obj;
                viewController.getClass();
                // Fails when not called on the main thread, before any state is touched.
                Util.assertMainThread();
                ImageBannerParser parser = (ImageBannerParser) viewController.state;
                boolean zBooleanValue = this.flag;
                boolean z = parser.connected;
                parser.connected = zBooleanValue;
                // The listener fires only on a real change: setting true when already true does
                // nothing.
                if (z != parser.connected) {
                    ((Listener) parser.listener).onChanged(parser.connected);
                    break;
                }
                break;
            }
        }
    }
}

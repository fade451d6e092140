// Stand-in for the camera device under CameraView (Robolectric has no camera, no preview surface
// and no GL): the real CameraView over an engine that opens at once, a preview that has its
// surface at once, and a video snapshot that writes a short file to the path the app gives and
// reports the video taken (StandInVideoRecorder). No preview frames are delivered. With available
// false the device fails to open, as a camera in use elsewhere does.
package device.camera;

import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.engine.CameraBaseEngine;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.FrameManager;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.metering.MeteringRegions;
import com.otaliastudios.cameraview.preview.CameraPreview;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.video.StandInVideoRecorder;
import java.util.Collections;
import java.util.List;

public class StandInCameraView extends CameraView {

    /** Whether the device opens (false: it fails to connect). */
    public static volatile boolean available = true;

    public StandInCameraView(Context context) {
        super(context);
    }

    public StandInCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CameraEngine instantiateCameraEngine(Engine engine, CameraEngine.Callback callback) {
        // The engine argument is ignored: the real CameraView builds a Camera1 or Camera2 engine
        // from it, this always builds a DeviceEngine.
        return new DeviceEngine(callback);
    }

    @Override
    protected CameraPreview instantiatePreview(Preview preview, Context context, ViewGroup container) {
        // The preview kind is ignored too, where the library picks a surface, texture or GL view
        // by it.
        return new DevicePreview(context, container);
    }

    /** A preview whose surface is there at once. */
    static class DevicePreview extends CameraPreview<View, Object> {
        private View root;

        DevicePreview(Context context, ViewGroup parent) {
            super(context, parent);
            // The library's previews wait for their view's surface, but this one reports a 720 by
            // 1280 surface as soon as it is built.
            dispatchOnSurfaceAvailable(720, 1280);
        }

        @Override
        protected View onCreateView(Context context, ViewGroup parent) {
            root = new View(context);
            parent.addView(root, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return root;
        }

        @Override
        public View getRootView() {
            return root;
        }

        @Override
        public Object getOutput() {
            return root;
        }

        @Override
        public Class<Object> getOutputClass() {
            return Object.class;
        }
    }

    /** An engine over no device: it opens at once and records through StandInVideoRecorder. */
    static class DeviceEngine extends CameraBaseEngine {
        private static final Size SIZE = new Size(720, 1280);

        DeviceEngine(CameraEngine.Callback callback) {
            super(callback);
        }

        @Override
        protected boolean collectCameraInfo(Facing facing) {
            // Every facing counts as present with no sensor rotation, where the library's engines
            // read the device.
            getAngles().setSensorOffset(facing, 0);
            return true;
        }

        @Override
        protected Task<CameraOptions> onStartEngine() {
            if (!available) {
                return Tasks.forException(new CameraException(CameraException.REASON_FAILED_TO_CONNECT));
            }
            mCameraOptions = new CameraOptions() { };
            return Tasks.forResult(mCameraOptions);
        }

        @Override
        protected Task<Void> onStopEngine() {
            return Tasks.forResult(null);
        }

        @Override
        protected Task<Void> onStartBind() {
            mCaptureSize = SIZE;
            mPreviewStreamSize = SIZE;
            return Tasks.forResult(null);
        }

        @Override
        protected Task<Void> onStopBind() {
            return Tasks.forResult(null);
        }

        @Override
        protected Task<Void> onStartPreview() {
            return Tasks.forResult(null);
        }

        @Override
        protected Task<Void> onStopPreview() {
            return Tasks.forResult(null);
        }

        @Override
        protected FrameManager instantiateFrameManager(int poolSize) {
            return new ByteBufferFrameManager(poolSize, null);
        }

        @Override
        protected void onTakeVideoSnapshot(VideoResult.Stub stub, AspectRatio outputRatio) {
            stub.size = SIZE;
            mVideoRecorder = new StandInVideoRecorder(this);
            mVideoRecorder.start(stub);
        }

        @Override
        protected void onTakeVideo(VideoResult.Stub stub) {
            onTakeVideoSnapshot(stub, null);
        }

        @Override
        protected void onTakePicture(PictureResult.Stub stub, boolean doMetering) {
            // Pictures always fail with UnsupportedOperationException, so only video gives a
            // result.
            onPictureResult(null, new UnsupportedOperationException("no camera"));
        }

        @Override
        protected void onTakePictureSnapshot(PictureResult.Stub stub, AspectRatio outputRatio, boolean doMetering) {
            onPictureResult(null, new UnsupportedOperationException("no camera"));
        }

        @Override
        protected void onPreviewStreamSizeChanged() {
        }

        @Override
        protected List<Size> getPreviewStreamAvailableSizes() {
            return Collections.singletonList(SIZE);
        }

        @Override
        protected List<Size> getFrameProcessingAvailableSizes() {
            return Collections.singletonList(SIZE);
        }

        @Override
        public void setZoom(float zoom, PointF[] points, boolean notify) {
            // These setters only store the value and ignore notify, so no zoom or exposure change
            // reaches the callback, unlike the library's engines.
            mZoomValue = zoom;
        }

        @Override
        public void setExposureCorrection(float value, float[] bounds, PointF[] points, boolean notify) {
            mExposureCorrectionValue = value;
        }

        @Override
        public void setFlash(Flash flash) {
            mFlash = flash;
        }

        @Override
        public void setWhiteBalance(WhiteBalance whiteBalance) {
            mWhiteBalance = whiteBalance;
        }

        @Override
        public void setHdr(Hdr hdr) {
            mHdr = hdr;
        }

        @Override
        public void setLocation(Location location) {
            mLocation = location;
        }

        @Override
        public void setPictureFormat(PictureFormat pictureFormat) {
            mPictureFormat = pictureFormat;
        }

        @Override
        public void setPreviewFrameRate(float previewFrameRate) {
            mPreviewFrameRate = previewFrameRate;
        }

        @Override
        public void setHasFrameProcessors(boolean hasFrameProcessors) {
            mHasFrameProcessors = hasFrameProcessors;
        }

        @Override
        public void setFrameProcessingFormat(int format) {
            mFrameProcessingFormat = format;
        }

        @Override
        public void setPlaySounds(boolean playSounds) {
            mPlaySounds = playSounds;
        }

        /**
         * No metering runs, and no focus start or end is reported.
         */
        @Override
        public void startAutoFocus(Gesture gesture, MeteringRegions regions, PointF legacyPoint) {
        }
    }
}

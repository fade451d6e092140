// Stand-in for the camera device's video recording (CameraView's recorders need a camera and GL,
// which Robolectric has not): recording starts at once and, when stopped, writes a short file to
// the path the app gave and reports the video taken.
package com.otaliastudios.cameraview.video;

import java.io.FileOutputStream;
import java.io.IOException;

public class StandInVideoRecorder extends VideoRecorder {

    /** The first bytes of an MP4 file: the file type box. */
    private static final byte[] HEADER = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'm', 'p', '4', '1'};

    public StandInVideoRecorder(VideoResultListener listener) {
        super(listener);
    }

    @Override
    protected void onStart() {
        dispatchVideoRecordingStart();
    }

    @Override
    protected void onStop(boolean isCameraShutdown) {
        try (FileOutputStream out = new FileOutputStream(mResult.file)) {
            out.write(HEADER);
        } catch (IOException e) {
            mError = e;
        }
        dispatchVideoRecordingEnd();
        dispatchResult();
    }
}

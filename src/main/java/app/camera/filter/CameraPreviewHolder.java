package app.camera.filter;

import app.fragment.FragmentUtilsKt;
import app.camera.filter.CameraPreviewViewModel;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoResult;
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter;
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState;
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment;
import java.util.List;
import kotlin.Pair;
import kotlinx.coroutines.Job;

/**
 * The camera screen's camera listener. Holds only the fragment reference, which never changes after
 * construction.
 */
public final class CameraPreviewHolder extends CameraListener {
    public final CameraPreviewFragment fragment;

    public CameraPreviewHolder(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    /** A camera error ends the recording in ERROR and reports it to the screen. */
    @Override
    public void onCameraError(CameraException exception) {
        CameraPreviewViewModel viewModel = fragment.getCameraViewModel();
        viewModel.setRecordState(RecordState.ERROR);
        viewModel.getSharedEvents().tryEmit(false);
    }

    /**
     * The clip is saved: the running record job is cancelled and cleared before the state changes,
     * then, after the "full_finish" placement, the result screen opens for the selected filter.
     */
    @Override
    public void onVideoTaken(VideoResult result) {
        CameraPreviewViewModel viewModel = fragment.getCameraViewModel();
        Job job = viewModel.getRecordJob();
        if (job != null) {
            job.cancel(null);
        }
        viewModel.setRecordJob(null);
        viewModel.setRecordState(RecordState.FINISHED);
        String path = result.getFile().getAbsolutePath();
        Pair<Integer, List<Filter>> pair = viewModel.getFilterListUi().getValue();
        int first = pair.getFirst();
        List<Filter> filters = pair.getSecond();
        // A negative index or an empty list leaves the recording without a follow-up action.
        if (first >= 0 && !filters.isEmpty()) {
            FragmentUtilsKt.runAfterAdLoad(fragment, "full_finish", new ActionRunnable(first, fragment, filters, path));
        }
    }
}

/*
 * Carries the camera screen's many views, which the caller passes in constructor order, plus four
 * more that it finds itself by id under the root. The constructor is public and there is no bind
 * step, so whoever builds it must put each view in its matching position. Two views of the same
 * type given in swapped order would still compile and end up bound to the wrong fields.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.otaliastudios.cameraview.CameraView
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R

/**
 * View binding of layout fragment_camera_preview (the camera screen), built by the fragment with
 * its views in this order.
 */
class CameraPreviewBinding(
    private val rootView: ConstraintLayout,
    val bannerFrame: FrameLayout,
    val bannerContainer: LinearLayout,
    val backButton: ImageView,
    val otherFilterButton: ImageView,
    val switchCameraButton: ImageView,
    val pauseButton: ImageView,
    val removeSoundButton: ImageView,
    val countdownButton: ImageView,
    val controlsView: Group,
    val cameraContainer: ConstraintLayout,
    val cameraView: CameraView,
    val countdownText: TextView,
    val durationText: TextView,
    val container: FrameLayout,
    val filterList: RecyclerView,
    val filterControls: Group,
    val nativeAdFrame: FrameLayout,
    val nativeAdTop: NativeAdView,
    val nativeAdBottom: NativeAdView,
    val recordLengthLayout: LinearLayout,
    val recordList: RecyclerView,
    val recordControls: Group,
    val countdownBackground: View,
    val soundTitle: TextView,
    val soundButton: LinearLayout,
    val lottieHint: LottieAnimationView,
    val recordTimeLabel: TextView,
    val timerList: RecyclerView,
    val timerListOverlay: View,
    val timerGroup: Group,
) : ViewBinding {
    /** The views that the screen's state handlers show besides those above. */
    val savingProgress: ProgressBar = rootView.findViewById(R.id.savingProgress)
    /**
     * Found by id at construction, after the constructor's properties are stored, so rootView is
     * already set when these lookups run.
     */
    val errorView: TextView = rootView.findViewById(R.id.errorView)
    val loadingView: ProgressBar = rootView.findViewById(R.id.loadingView)
    /**
     * Like the three views above, this view is looked up only once; a view put under the root
     * later is not picked up.
     */
    val soundSelectedMark: ImageView = rootView.findViewById(R.id.soundSelectedMark)

    /**
     * Returns the constraint root passed in, which is the same view the four lookups searched.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

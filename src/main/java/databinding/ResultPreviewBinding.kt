/*
 * Carries the result preview screen's views, handed in by the caller in constructor order,
 * including the nested toolbar binding. Only loadingView is looked up by id, once, under the root
 * when the object is built.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.custom.ControlButtonView

/** View binding of layout fragment_result_preview (the recorded clip, save, recommendations). */
class ResultPreviewBinding(
    private val rootView: ConstraintLayout,
    val adContainer: LinearLayout,
    val controlButtonView: ControlButtonView,
    val controlButton: ConstraintLayout,
    val playerContainer: FrameLayout,
    val nativeAdView: NativeAdView,
    val playerView: PlayerView,
    val previewRecycler: RecyclerView,
    val platformItem: PlatformItemBinding,
    val playerCard: MaterialCardView,
) : ViewBinding {
    /** Shown while the clip is saved (LoadingVisibilityCollector). */
    val loadingView: View = rootView.findViewById(R.id.loadingView)

    /**
     * Returns the constraint root, which is the same view loadingView was found under.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

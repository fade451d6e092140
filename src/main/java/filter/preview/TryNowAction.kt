package filter.preview

import androidx.core.os.bundleOf
import app.fragment.navigateTo
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.item.ItemPreviewDetailFragment
import org.koin.android.ext.android.get
import prefs.PrefsHolder

/**
 * "Try now" after its ad step, with the page's filter id: kind 0 opens the guideline the first time
 * (the camera once the guideline was gone through), kind 1 the camera.
 */
class TryNowAction(private val fragment: ItemPreviewDetailFragment, private val kind: Int) : Runnable {
    override fun run() {
        val toCamera = kind != 0 || fragment.get<PrefsHolder>().isGuidelineShown
        fragment.navigateTo(
            if (toCamera) R.id.cameraPreviewFragment else R.id.guidelineFragment,
            bundleOf("filterId" to fragment.args.filterId)
        )
    }
}

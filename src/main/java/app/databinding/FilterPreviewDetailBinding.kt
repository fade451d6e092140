/*
 * Gives typed access to fragment_filter_preview_detail: the pager and its container, the filter
 * content and action views, the back button, the banner slot and the native ad view. inflate only
 * inflates without a parent and then calls bind, so both entry points share one set of lookups.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_filter_preview_detail: the pager of one category's preview videos. */
class FilterPreviewDetailBinding private constructor(
    private val rootView: LinearLayout,
    val pagerContainer: FrameLayout,
    val pager: ViewPager2,
    val filterContent: View,
    val filterActions: View,
    val backButton: View,
    val bannerContainer: LinearLayout,
    val adContainer: NativeAdView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FilterPreviewDetailBinding =
            bind(inflater.inflate(R.layout.fragment_filter_preview_detail, null, false))

        /**
         * bind does no inflating, so it can also wrap a view that was inflated elsewhere. The cast
         * throws ClassCastException if the root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): FilterPreviewDetailBinding = FilterPreviewDetailBinding(
            view as LinearLayout,
            view.findViewById(R.id.previewPagerContainer),
            view.findViewById(R.id.previewPager),
            view.findViewById(R.id.previewFilterContent),
            view.findViewById(R.id.previewFilterActions),
            view.findViewById(R.id.previewBack),
            view.findViewById(R.id.previewBanner),
            view.findViewById(R.id.previewDetailNativeAd),
        )
    }
}

/*
 * Wraps fragment_guideline. inflate goes through bind, which casts the root and looks up the
 * pager, the dots, the two texts and the native ad by their ids.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_guideline: the pages, their dots, the page's text, the Next button (title) and an ad. */
class GuidelineBinding private constructor(
    private val rootView: LinearLayout,
    val pager: ViewPager2,
    val indicator: DotsIndicator,
    val txtTitle: TextView,
    val title: TextView,
    val nativeAd: NativeAdView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The view is made without a parent, so no container's layout params are applied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GuidelineBinding =
            bind(inflater.inflate(R.layout.fragment_guideline, null, false))

        /**
         * The field names do not match the ids: txtTitle holds guideDescription and title holds
         * guideNext. Setting text on title therefore changes the Next button.
         */
        @JvmStatic
        fun bind(view: View): GuidelineBinding = GuidelineBinding(
            view as LinearLayout,
            view.findViewById(R.id.guidePager),
            view.findViewById(R.id.guideIndicator),
            view.findViewById(R.id.guideDescription),
            view.findViewById(R.id.guideNext),
            view.findViewById(R.id.guideNativeAd),
        )
    }
}

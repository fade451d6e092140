/*
 * Gives typed access to fragment_filters. inflate builds the view without a parent and hands it to
 * bind, which casts the root to LinearLayout and finds the tabs, the pager and the native ad view
 * by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_filters: the category tabs over their pages. */
class FiltersBinding private constructor(
    private val rootView: LinearLayout,
    val tabs: TabLayout,
    val pager: ViewPager2,
    val adView: NativeAdView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FiltersBinding = bind(inflater.inflate(R.layout.fragment_filters, null, false))

        /**
         * Works on an already inflated fragment_filters view; any other root type makes the cast
         * throw.
         */
        @JvmStatic
        fun bind(view: View): FiltersBinding = FiltersBinding(
            view as LinearLayout,
            view.findViewById(R.id.filterTabs),
            view.findViewById(R.id.filterPager),
            view.findViewById(R.id.filtersNativeAd),
        )
    }
}

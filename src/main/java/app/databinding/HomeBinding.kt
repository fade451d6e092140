/*
 * Wraps fragment_home so the home screen reaches its header, banner slot, native ad, bottom
 * navigation, two nav icons and settings button through typed fields. inflate creates the layout
 * without a parent, and bind does the lookups.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R

/** View binding of layout fragment_home: the title, the tabs' nav host (R.id.navHost), the ads, the tab bar and the way to the settings. */
class HomeBinding private constructor(
    private val rootView: LinearLayout,
    val titleText: TextView,
    val bannerContainer: LinearLayout,
    val adView: NativeAdView,
    val bottomNav: BottomNavigationView,
    val navHomeIcon: ImageView,
    val navFilterIcon: ImageView,
    val settingButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HomeBinding = bind(inflater.inflate(R.layout.fragment_home, null, false))

        /**
         * The findViewById calls follow the order of the constructor's parameters, and the nav
         * host named in the class comment gets no field here. The root must be a LinearLayout, or
         * the cast throws.
         */
        @JvmStatic
        fun bind(view: View): HomeBinding = HomeBinding(
            view as LinearLayout,
            view.findViewById(R.id.homeTitle),
            view.findViewById(R.id.homeBanner),
            view.findViewById(R.id.homeNativeAd),
            view.findViewById(R.id.homeBottomNav),
            view.findViewById(R.id.navHomeIcon),
            view.findViewById(R.id.navFilterIcon),
            view.findViewById(R.id.homeSettingButton),
        )
    }
}

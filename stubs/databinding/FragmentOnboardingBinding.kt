// Stand-in for the separate language-onboarding module (not available): the view binding of its
// onboarding pages' screen (the config's onboarding layout).
package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.language_onboard.R

class FragmentOnboardingBinding private constructor(
    private val rootView: View,
    val onboardingPager: ViewPager2,
    val pageFooter: LinearLayout,
    val pageControls: LinearLayout,
    val nextButton: Button,
    val nextAdLabel: TextView,
    val adNextButton: Button,
    val nativeAdContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * No view is checked for presence here, unlike generated bindings, which throw naming the
         * missing id.
         */
        @JvmStatic
        fun bind(view: View) = FragmentOnboardingBinding(
            view,
            view.findViewById(R.id.onboardingPager),
            view.findViewById(R.id.pageFooter),
            view.findViewById(R.id.pageControls),
            view.findViewById(R.id.nextButton),
            view.findViewById(R.id.nextAdLabel),
            view.findViewById(R.id.adNextButton),
            view.findViewById(R.id.nativeAdContainer),
        )
    }
}

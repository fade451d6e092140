// Stand-in for the separate language-onboarding module (not available): its pages screen, a pager
// of the config's items. Next goes page by page; on the last page it ends the onboarding (the next
// open skips it) and goes home. The app reaches it under the module's short names: l() its items,
// j the handler of its page timers, b its binding, m(last) the next button's form, h its view model.
package com.language_onboard.ui.fragment.onboarding

import addsound.ClickAction
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.filter.paging.PageChangeDispatcher
import app.filter.ui.ViewModelProviderLambda
import app.language.selector.PreviewPagerAdapter
import com.language_onboard.R
import com.language_onboard.data.model.OnboardingItem
import com.language_onboard.ui.fragment.OnboardingParentFragment
import databinding.FragmentOnboardingBinding
import onboarding.OnboardingClickListener
import onboarding.OnboardingOwnerProducer
import onboarding.model.OnboardingViewModel

open class CommonOnBoardingModuleFragment : Fragment() {
    val h = lazy(LazyThreadSafetyMode.NONE, ViewModelProviderLambda(19, this, OnboardingOwnerProducer(this)))
    val j = Handler(Looper.getMainLooper())
    var b: FragmentOnboardingBinding? = null

    private val config
        get() = (requireParentFragment() as OnboardingParentFragment).config

    fun l(): List<OnboardingItem> = config.items

    fun m(lastPage: Boolean) = b!!.nextButton.setText(if (lastPage) R.string.onboard_start else R.string.onboard_next)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        b = FragmentOnboardingBinding.bind(inflater.inflate(config.onboardingLayoutId, container, false))
        return b!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = b!!
        binding.onboardingPager.adapter = PreviewPagerAdapter(this, l())
        binding.onboardingPager.registerOnPageChangeCallback(
            PageChangeDispatcher(ClickAction(1, this, l().firstOrNull()?.nativeAdsLayoutRes), 3)
        )
        binding.nextButton.setOnClickListener(OnboardingClickListener(this, 1))
    }

    fun nextPage() {
        val pager = b!!.onboardingPager
        if (pager.currentItem < l().size - 1) {
            pager.currentItem += 1
            return
        }
        (h.value as OnboardingViewModel).finish()
        val navController = findNavController()
        navController.navigate(R.id.homeFragment, null, navOptions {
            popUpTo(navController.graph.id) { inclusive = true }
        })
    }

    override fun onDestroyView() {
        j.removeCallbacksAndMessages(null)
        b = null
        super.onDestroyView()
    }
}

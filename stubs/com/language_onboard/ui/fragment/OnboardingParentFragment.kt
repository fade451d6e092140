// Stand-in for the separate language-onboarding module (not available): the onboarding
// destination. It shows the language choice (when the config asks for it), then the pages.
package com.language_onboard.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.onboarding.args.OnboardingParentFragmentArgs
import com.language_onboard.R
import com.language_onboard.data.model.OnboardingConfig
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import onboarding.OnboardingLanguageFragment

class OnboardingParentFragment : Fragment() {
    val config: OnboardingConfig by lazy {
        OnboardingParentFragmentArgs.fromBundle(requireArguments()).onboardingConfig
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.onboardingContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        if (config.showLanguage && config.languages.isNotEmpty()) show(OnboardingLanguageFragment()) else showPages()
    }

    /** After the language choice: the onboarding pages. */
    fun showPages() = show(CommonOnBoardingModuleFragment())

    private fun show(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.onboardingContainer, fragment).commit()
    }
}

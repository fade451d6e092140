/*
 * Runs the splash screen. It loads two loading images with Glide, starts the onboarding setup
 * routine in a coroutine launched through launchInViewLifecycle, and logs a splash event. The
 * pause handler marks the ad provider inactive, and the resume handler reports the activity back
 * to it, so the provider tracks whether the splash is in front.
 */
package com.veltelix.pirates.guess.filter.presentation.page.splash

import ads.interstitial.AdProvider
import androidx.core.view.ViewCompat
import base.LifecycleOwnerHolder
import com.veltelix.pirates.guess.filter.R
import com.bumptech.glide.Glide
import databinding.SplashBinding
import app.fragment.launchInViewLifecycle
import app.fragment.logEvent
import app.fragment.logScreenView
import org.koin.android.ext.android.inject
import app.splash.OnboardingSetupRoutine

class SplashFragment : LifecycleOwnerHolder<SplashBinding>() {

    /**
     * Resolved from Koin only when its value is first read.
     */
    val lazyState: Lazy<ControllerState> = inject()

    override fun createBinding(): SplashBinding {
        return SplashBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        val imageLoading = binding!!.imageLoading
        Glide.with(imageLoading.context).load(R.drawable.acv_loading).into(imageLoading)
        val imageLoadingSecondary = binding!!.imageLoadingSecondary
        Glide.with(imageLoadingSecondary.context).load(R.drawable.g_loading).into(imageLoadingSecondary)
        launchInViewLifecycle {
            OnboardingSetupRoutine.run(this@SplashFragment)
        }
        logEvent("osv_splash", null)
    }

    override fun setupInsets() {
        // Replaces the base inset handling with a listener that applies no padding and passes the
        // insets on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.contentLayout) { _, insets -> insets }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            // Skipped when the fragment is detached from its activity, since the provider is
            // looked up from the activity.
            AdProvider.from(it).isActive = false
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            AdProvider.from(it).onResumed(it)
        }
        logScreenView("Splash")
    }
}

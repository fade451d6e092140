/*
 * Decides where the splash screen goes once startup work is done. It first waits on the IO
 * dispatcher for SplashAdsLoader to fetch remote config and preload ads. Then it reads the first
 * value of the isFirstOpen flow: true opens the onboarding screen with an OnboardingConfig in the
 * arguments bundle, and false goes to the home screen.
 */
package app.splash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import app.navigation.navigateWithDefaults
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.splash.SplashFragment
import com.language_onboard.data.model.Language
import com.language_onboard.data.model.OnboardingConfig
import com.language_onboard.data.model.OnboardingItem
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

object OnboardingSetupRoutine {

    suspend fun run(fragment: SplashFragment) {
        // Navigation waits until loading finishes; an exception thrown by load propagates and
        // skips navigation.
        withContext(Dispatchers.IO) {
            SplashAdsLoader.load(fragment)
        }

        val app = fragment.lazyState.value
        // first() suspends until the flow emits and uses only that one value.
        val initialized = app.isFirstOpen.first()
        // The class object is used below to choose how the config is put into the bundle.
        val configClass = com.language_onboard.data.model.OnboardingConfig::class.java

        if (initialized) {
            val onboardingItems = listOf(
                OnboardingItem("image", R.string.onboard_1_title, R.drawable.img_onboard_1, layoutId = R.layout.page_onboarding_item),
                OnboardingItem("image", R.string.onboard_2_title, R.drawable.img_onboard_2, layoutId = R.layout.page_onboarding_item),
                OnboardingItem("image", R.string.onboard_3_title, R.drawable.img_onboard_3, layoutId = R.layout.page_onboarding_item),
            )

            val config = OnboardingConfig(
                Language.entries.filter { it != Language.RUSSIA },
                R.layout.fragment_common_language,
                R.layout.fragment_onboarding,
                onboardingItems,
                null,
                null,
                2131296269,
                true
            )
            // Navigates only while the fragment is attached to an activity; otherwise nothing
            // happens, and there is no fallback to home.
            if (fragment.isAdded && !fragment.isDetached && fragment.activity != null) {
                val args = Bundle()
                when {
                    // Parcelable is checked first, so a class implementing both interfaces is
                    // stored as Parcelable under the key onboardingConfig.
                    Parcelable::class.java.isAssignableFrom(configClass) -> {
                        args.putParcelable("onboardingConfig", config as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(configClass) -> {
                        args.putSerializable("onboardingConfig", config as java.io.Serializable)
                    }
                    else -> {
                        // Reached only if the config class implements neither interface.
                        throw UnsupportedOperationException(
                            configClass.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                fragment.findNavController().navigate(R.id.onboardingFragment, args)
            }
        } else {
            fragment.navigateWithDefaults(R.id.homeFragment)
        }
    }
}

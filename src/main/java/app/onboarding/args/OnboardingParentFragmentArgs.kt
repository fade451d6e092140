/*
 * Holds the navigation argument for the onboarding parent fragment and moves it to and from a
 * Bundle under the key "onboardingConfig". asBundle writes the config as Parcelable or
 * Serializable depending on which interface its class implements. fromBundle checks the key, the
 * type and a non-null value before building the args, throwing on each failure.
 */
package app.onboarding.args

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.language_onboard.data.model.OnboardingConfig
import java.io.Serializable

data class OnboardingParentFragmentArgs(val onboardingConfig: OnboardingConfig) : NavArgs {

    fun asBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a config class that implements both interfaces is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
            result.putParcelable("onboardingConfig", this.onboardingConfig as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
            result.putSerializable("onboardingConfig", this.onboardingConfig as Serializable)
        } else {
            throw UnsupportedOperationException(
                OnboardingConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun toString(): String = "OBParentFragmentArgs(onboardingConfig=$onboardingConfig)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingParentFragmentArgs {
            // The class loader is set so the bundle can rebuild the config class when it reads the
            // value.
            bundle.setClassLoader(OnboardingParentFragmentArgs::class.java.classLoader)
            // The argument has no default, so a missing key is an error rather than a fallback.
            if (!bundle.containsKey("onboardingConfig")) {
                throw IllegalArgumentException(
                    "Required argument \"onboardingConfig\" is missing and does not have an android:defaultValue"
                )
            }
            // This repeats asBundle's type check, so reading fails in the same way writing would
            // for an unsupported config class.
            if (!Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java) &&
                !Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java)
            ) {
                throw UnsupportedOperationException(
                    OnboardingConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null is rejected separately from a missing key.
            val onboardingConfig = bundle.get("onboardingConfig") as OnboardingConfig?
                ?: throw IllegalArgumentException(
                    "Argument \"onboardingConfig\" is marked as non-null but was passed a null value."
                )
            return OnboardingParentFragmentArgs(onboardingConfig)
        }
    }
}

/*
 * Rebuilds the add-sound screen's navigation argument from a Bundle. A missing key or a null value
 * throws IllegalArgumentException.
 */
package addsound

import android.os.Bundle
import androidx.navigation.NavArgs

/** The add-sound screen's argument: the address of the sound the camera plays ("" for none). */
data class AddSoundFragmentArgs(val initialSound: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddSoundFragmentArgs {
            // The class loader is set before reading, so the bundle unparcels with this app's
            // classes.
            bundle.classLoader = AddSoundFragmentArgs::class.java.classLoader
            // The key must be present even though "" is a valid value, so a bundle without it
            // fails here rather than defaulting.
            require(bundle.containsKey("initialSound")) { "Required argument \"initialSound\" is missing and does not have an android:defaultValue" }
            return AddSoundFragmentArgs(
                requireNotNull(bundle.getString("initialSound")) { "Argument \"initialSound\" is marked as non-null but was passed a null value." }
            )
        }
    }
}

/*
 * Rebuilds the add-filter screen's arguments from a navigation Bundle and fails at once when
 * filterId is absent or null.
 */
package app.filter

import android.os.Bundle
import androidx.navigation.NavArgs

/** The add-filter screen's argument: the filter the camera shows. */
data class AddFilterFragmentArgs(val filterId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFilterFragmentArgs {
            bundle.classLoader = AddFilterFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException here, and a key that holds null fails
            // in the requireNotNull below.
            require(bundle.containsKey("filterId")) { "Required argument \"filterId\" is missing and does not have an android:defaultValue" }
            return AddFilterFragmentArgs(
                requireNotNull(bundle.getString("filterId")) { "Argument \"filterId\" is marked as non-null but was passed a null value." }
            )
        }
    }
}

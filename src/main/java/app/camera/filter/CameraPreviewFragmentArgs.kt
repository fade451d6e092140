/*
 * Holds the required filterId navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is absent or holds null.
 */
package app.camera.filter

import android.os.Bundle
import androidx.navigation.NavArgs

data class CameraPreviewFragmentArgs(
	val filterId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraPreviewFragmentArgs {
            bundle.classLoader = CameraPreviewFragmentArgs::class.java.classLoader
            val __filterId: String
            // The key is checked first so that a missing argument and an explicit null get
            // different error messages.
            if (bundle.containsKey("filterId")) {
                __filterId = bundle.getString("filterId")
                    ?: throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }
            return CameraPreviewFragmentArgs(__filterId)
        }
    }
}

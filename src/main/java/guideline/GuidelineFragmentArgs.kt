/*
 * Typed navigation arguments, rebuilt from a Bundle that must hold a non-null "filterId" string.
 */
package guideline

import android.os.Bundle
import androidx.navigation.NavArgs

data class GuidelineFragmentArgs(
    val filterId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuidelineFragmentArgs {
            // Sets this class's loader on the bundle before it is read so its contents unparcel
            // with the right classes.
            bundle.setClassLoader(GuidelineFragmentArgs::class.java.classLoader)
            val __filterId : String?
            if (bundle.containsKey("filterId")) {
                __filterId = bundle.getString("filterId")
                if (__filterId == null) {
                    throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }
            return GuidelineFragmentArgs(__filterId)
        }
    }
}

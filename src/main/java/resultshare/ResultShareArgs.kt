/*
 * Holds the two navigation arguments, filterId and resultPath, both required non-null strings.
 * fromBundle rebuilds them from a Bundle and throws IllegalArgumentException if either key is
 * absent or maps to null. Equality and the hash code use both fields, so two instances with the
 * same pair of strings are equal.
 */
package resultshare

import androidx.navigation.NavArgs
import android.os.Bundle

class ResultShareArgs(
    @JvmField val filterId: String, @JvmField val resultPath: String,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an object of any other class is never equal, even when it
        // holds the same values.
        if (other?.javaClass != javaClass) return false

        other as ResultShareArgs

        if (filterId != other.filterId) return false
        if (resultPath != other.resultPath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filterId.hashCode()
        // Combines the two hashes as 31 times the filterId hash plus the resultPath hash, which
        // keeps equal objects at equal hash codes.
        result = 31 * result + resultPath.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResultShareFragmentArgs(filterId=$filterId, resultPath=$resultPath)"
    }

    companion object {
        /**
         * @return ResultShareArgs created from a `Bundle`
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultShareArgs {
            // Unparceling from this Bundle then uses the class loader that loaded this class.
            bundle.classLoader = ResultShareArgs::class.java.classLoader
            val __filterId: String?
            if (bundle.containsKey("filterId")) {
                __filterId = bundle.getString("filterId")
                if (__filterId == null) {
                    throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }

            val __resultPath: String?
            if (bundle.containsKey("resultPath")) {
                __resultPath = bundle.getString("resultPath")
                if (__resultPath == null) {
                    throw IllegalArgumentException("Argument \"resultPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultPath\" is missing and does not have an android:defaultValue")
            }

            return ResultShareArgs(__filterId, __resultPath)
        }
    }
}

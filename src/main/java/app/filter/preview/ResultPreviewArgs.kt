/*
 * Holds the navigation arguments for the result preview screen and rebuilds them from a Bundle.
 * fromBundle requires filterId and resultPath to be present and non-null, and throws
 * IllegalArgumentException otherwise. The length argument falls back to 0 when it is absent.
 */
package app.filter.preview

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResultPreviewArgs(
    @JvmField val filterId: String,
    @JvmField val resultPath: String,
    @JvmField val length: Int = 0
) : NavArgs {

    /**
     * The label printed is ResultPreviewFragmentArgs, not the class's own name, so log searches
     * must use that text.
     */
    override fun toString(): String {
        return "ResultPreviewFragmentArgs(filterId=" + filterId + ", resultPath=" + resultPath + ", length=" + length + ")"
    }

    companion object {

        /**
         * @param bundle bundle containing navigation arguments.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultPreviewArgs {

            // The class loader is set before any read so the Bundle unparcels its contents with
            // this app's classes.
            bundle.classLoader = ResultPreviewArgs::class.java.classLoader

            val _filterId: String?
            if (bundle.containsKey("filterId")) {
                _filterId = bundle.getString("filterId")
                // A key that is present but holds null is rejected separately from the missing-key
                // case below.
                if (_filterId == null) {
                    throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }

            val _resultPath: String?
            if (bundle.containsKey("resultPath")) {
                _resultPath = bundle.getString("resultPath")
                if (_resultPath == null) {
                    throw IllegalArgumentException("Argument \"resultPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultPath\" is missing and does not have an android:defaultValue")
            }

            val _length: Int
            // Only presence is checked: Bundle.getInt returns 0 when the stored value is not an
            // Int, so a key holding a String also yields length 0.
            if (bundle.containsKey("length")) {
                _length = bundle.getInt("length")
            } else {
                _length = 0
            }

            val _instance: ResultPreviewArgs?
            _instance = ResultPreviewArgs(_filterId, _resultPath, _length)
            return _instance
        }
    }
}

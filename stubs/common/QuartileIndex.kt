/* Stand-in for a compiled enum switch map's lookup: the branch index of an error code is the code. */
package common

object QuartileIndex {
    @JvmStatic fun index(code: Int): Int = code

    // The video quartiles (an unboxed enum) as OpenMeasurementTracker matches them.
    const val ONE = 1
    const val TWO = 2
    const val THREE = 3

    @JvmStatic fun ordinal(quartile: Int): Int = quartile
}

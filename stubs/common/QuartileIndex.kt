/* Stand-in for a compiled enum switch map's lookup: the branch index of an error code is the code. */
package common

object QuartileIndex {
    @JvmStatic fun index(code: Int): Int = code
}

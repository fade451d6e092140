/* Stand-in for Media3's Assertions. */
package checks

object Checks {
    @JvmStatic fun checkArgument(condition: Boolean) {
        require(condition)
    }
}

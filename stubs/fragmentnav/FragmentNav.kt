// Stand-in for the fragment navigator (renamed) and its verbose-logging check.
package fragmentnav

class FragmentNav {
    companion object {
        fun isVerboseLogging(): Boolean = false
    }
}

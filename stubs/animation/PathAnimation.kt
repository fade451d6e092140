/* Stand-in for a library's shared path-animation instance that app.core.TypedHolder holds. */
package animation

class PathAnimation private constructor() {
    companion object {
        @JvmField val INSTANCE = PathAnimation()
    }
}

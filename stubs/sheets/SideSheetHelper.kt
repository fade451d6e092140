/* Stand-in for Material's side-sheet settle runnable state (ActionRunnable 12). */
package sheets

open class SideSheetHelper {
    @JvmField var pending = false
    @JvmField var behaviorRef: Any? = null
    @JvmField var contentView: Int = 0
    open fun hide(state: Int) {}
}

/* Stand-in for myTarget's close countdown view. */
package ad.ui

open class CountdownView {
    open fun dismiss() {}
}

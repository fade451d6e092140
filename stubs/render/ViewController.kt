/* Stand-in for an unidentified view controller (ActionRunnable 13). */
package render

open class ViewController { open fun setActive(active: Boolean) {} }

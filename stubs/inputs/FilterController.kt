/* Stand-in for an unidentified input filter controller (ActionRunnable 17). */
package inputs

open class FilterController { open fun setEnabled(enabled: Boolean) {} }

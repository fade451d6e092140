/* Stand-in for myTarget's ad engine. */
package ad.ui

interface AdEngine {
    fun finish()
}

/* Stand-in for myTarget's click reporter. */
package ad.ui

import android.content.Context

class EventReporter {
    fun report(adUnit: AdUnit2, kind: Int, context: Context?) {}
}

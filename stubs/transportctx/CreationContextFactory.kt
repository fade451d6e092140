/* Stand-in for datatransport's creation-context factory. */
package transportctx

import android.content.Context
import transport.TimeProvider

/**
 * Has no create(backendName), unlike datatransport's.
 */
class CreationContextFactory(@JvmField val context: Context, @JvmField val wallClock: TimeProvider, @JvmField val monotonicClock: TimeProvider)

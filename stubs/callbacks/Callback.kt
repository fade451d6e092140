/* Stand-in for kotlin-reflect's class-data callback that app.core.PairKey carries beside its key. */
package callbacks

interface Callback

/*
 * Returns one lazily built service from LazyServices, chosen by index and cast to its expected
 * type.
 */
package app.ads2

internal class HolderProvider(private val holder: LazyServices, private val index: Int) : () -> Any {
  /**
   * Any index other than 0, 1 or 2 falls through to quality.
   */
  override fun invoke(): Any = when (index) {
    0 -> holder.timer.value as OrderedStore
    1 -> holder.logger.value as AdSettings
    2 -> holder.mediaTracker.value as AdStats
    else -> holder.quality.value as TrackingStore
  }
}

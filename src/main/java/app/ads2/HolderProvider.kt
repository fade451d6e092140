package app.ads2

internal class HolderProvider(private val holder: LazyServices, private val index: Int) : () -> Any {
  /**
   * Indices above 2 all return the tracking store, and each call forces that lazy.
   */
  override fun invoke(): Any = when (index) {
    0 -> holder.lazyOrderedStore.value as OrderedStore
    1 -> holder.lazyAdSettings.value as AdSettings
    2 -> holder.lazyAdStats.value as AdStats
    else -> holder.lazyTrackingStore.value as TrackingStore
  }
}

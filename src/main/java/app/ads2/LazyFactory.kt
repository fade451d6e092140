/*
 * Builds or fetches a value through a Lazy holder, chosen by kind; lazy.value is forced only when
 * invoke runs.
 */
package app.ads2

internal class LazyFactory(
    private val lazy: Lazy<*>,
    private val kind: Int
) : () -> Any {
  override fun invoke(): Any = when (kind) {
    0 -> AdSettings((lazy.value as AdSettingsSource).settingsData)
    1 -> {
      val holder = (lazy.value as AdUnitHolder)
      // Kind 1 and the fallback both read the current config and cast it to MultiAdResult, so any
      // other config type throws ClassCastException.
      val config = holder.sdkConfig().get()
      val trackingConfig = (config as MultiAdResult).trackingConfig
      OrderedStore(trackingConfig.primaryStoreSetting, trackingConfig.secondaryStoreSetting)
    }
    2 -> (lazy.value as AdUnitHolder).provide()
    else -> {
      val holder = (lazy.value as AdUnitHolder)
      val config = holder.sdkConfig().get()
      val trackingConfig = (config as MultiAdResult).trackingConfig
      trackingConfig
    }
  }
}

// Stand-in for the Chartboost SDK's OM SDK manager (config, version, partner); OM stays off.
package app.ads2

import java.util.concurrent.atomic.AtomicReference

open class OpenMeasurementManager {
    val config = AtomicReference<Config?>(null)

    open fun initialize() {}

    open fun sdkVersion(): String = "1.4.9-Chartboost"

    open fun isOmEnabled(): Boolean = config.get()?.omConfig?.isEnabled ?: false

    class Config(val omConfig: OmConfig?)

    companion object {
        fun createPartner(): AdEventLog = AdEventLog()
    }
}

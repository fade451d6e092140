// Stand-in for the SDK's holder of the current SDK config.
package app.ads2

import java.util.concurrent.atomic.AtomicReference

interface AdUnitHolder {
    fun sdkConfig(): AtomicReference<*>

    fun provide(): Any
}

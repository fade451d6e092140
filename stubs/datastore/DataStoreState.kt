/*
 * Stand-ins for DataStore's internal state machine (renamed package datastore): the initial flags,
 * data with its version, a read error and the final state; and the corruption handler.
 */
package datastore

open class State(@JvmField val version: Int)

class Data(@JvmField val value: Any?, version: Int) : State(version)

class ReadException(@JvmField val error: Throwable, version: Int) : State(version)

class Final(@JvmField val error: Throwable) : State(Int.MAX_VALUE)

object FeatureFlags : State(-1) {
    @JvmField val INSTANCE: State = this
}

class CorruptionException(message: String, cause: Throwable? = null) : java.io.IOException(message, cause)

interface CorruptionHandler {
    fun invokeWith(exception: CorruptionException?): Any?
}

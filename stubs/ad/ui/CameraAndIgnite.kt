/* Stand-ins for a CameraView recording-start result and the Fyber service version, under the renamed package ad.ui. */
package ad.ui

class RecordResult(@JvmField val started: Boolean)

class ServiceVersionResult(@JvmField val available: Boolean, @JvmField val version: String, @JvmField val code: Int)

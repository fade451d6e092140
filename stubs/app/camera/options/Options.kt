/* Stand-ins for CameraView's pending exposure, zoom and flash values (renamed package app.camera.options). */
package app.camera.options

class ExposureParameters(@JvmField val value: Float)

class ZoomParameters(@JvmField val value: Float)

class FlashParameters(@JvmField val mode: Int)

/* Stand-in for CameraView's focus gesture marker type (renamed app.gesture.PointFCallback). */
package app.gesture

class PointFCallback

/* CameraView's preview frame under its other renamed name (see app.frame.FrameHolder). */
package app.image

typealias FrameHolder = app.frame.FrameHolder

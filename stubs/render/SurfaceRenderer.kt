/* Stand-in for an unidentified surface renderer (ActionRunnable 14). */
package render

open class SurfaceRenderer { open fun release() {} }

// Stand-in for the Chartboost SDK's activity-to-renderer link (a reference to the presenter).
package app.ads2

import java.lang.ref.Reference

class RendererActivityBridge(val rendererRef: Reference<*>?)

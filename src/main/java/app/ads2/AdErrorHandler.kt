/*
 * Acts as a failure callback for an ad load. For kind 0, it first reports the error code as a load
 * result. Then every kind finishes the session, tracks it, clears its ad unit and resets the
 * loading flag.
 */
package app.ads2

import app.ads.error.AdError2
import app.ads.error.ErrorType

internal class AdErrorHandler(
    val handler: AdLoadController,
    val session: AdLoadState,
    val kind: Int
) : (LoadResult, AdError2) -> Unit {
    override fun invoke(result: LoadResult, error: AdError2) {
        // Falls back to INTERNAL when the result carries no error.
        val errorType = result.error?.errorType ?: ErrorType.INTERNAL

        when (kind) {
            0 -> {
                val placement = session.placement
                // Codes 1 and 2 map to SERVER_ERROR, code 3 maps to UNSUPPORTED_OS_VERSION, and
                // any other code, such as 0, maps to REQUEST_ERROR.
                if (error.error == 1 || error.error == 2) {
                    handler.reportError(error, AdLoadResult.SERVER_ERROR, placement)
                } else if (error.error == 3) {
                    handler.reportError(error, PlatformResult.UNSUPPORTED_OS_VERSION, placement)
                } else {
                    handler.reportError(error, AdLoadResult.REQUEST_ERROR, placement)
                }
                handler.notifyLoaded(session.placement, null)
                handler.finishLoad(session, errorType)
                // Reads the ad unit id before it is cleared below, and uses an empty id when there
                // is no unit.
                handler.tracker.track(session.adUnit?.id ?: "", session.placement)
                session.adUnit = null
                handler.loading.set(false)
            }
            else -> {
                handler.notifyLoaded(session.placement, null)
                handler.finishLoad(session, errorType)
                handler.tracker.track(session.adUnit?.id ?: "", session.placement)
                session.adUnit = null
                handler.loading.set(false)
            }
        }
    }
}

/*
 * Handles a back press by looking up the presenter through the bridge's reference and closing it
 * when allowed. It returns true once a presenter is found, even if the presenter was not closed,
 * and false on any exception.
 */
package app.ads2

import com.chartboost.sdk.view.CBImpressionActivity
import java.lang.ref.Reference
import app.util2.Logger2

class RendererActivityHandler(
    val self: CBImpressionActivity?,
    val bridge: RendererActivityBridge,
) {
    fun handleBackPressed() = try {
        var handled = false
        val ref: Reference<*>? = bridge.rendererRef
        if (ref != null) {
            // A cleared reference leaves handled false.
            val presenter = ref.get() as AdPresenter?
            if (presenter != null) {
                val impression = presenter.impression
                // Type 3 only closes on back once playback has completed
                if (impression == null || impression.controller.adUnit.adTypeCode != 3 || impression.controller.playback.isCompleted) {
                    presenter.closeHandler.close()
                }
                handled = true
            }
        }
        handled
    } catch (e: Exception) {
        Logger2.logError("onBackPressed: ", BackPressTag.tag, e)
        false
    }
}

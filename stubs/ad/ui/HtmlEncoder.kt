/*
 * Stand-in for the ad SDK's Open Measurement session of an ad view (ad.ui.HtmlEncoder), as far as
 * app.ads3.ServiceAdapter holds one; the ad views' use of it belongs to the ad/ copy.
 */
package ad.ui

import android.view.View
import com.iab.omid.library.corpmailru.adsession.CreativeType

open class HtmlEncoder {
    @JvmField var creativeType: CreativeType? = null
    val obstructions = ArrayList<FriendlyObstruction>()
    var adView: View? = null
    var started = false

    fun registerAdView(view: View?, vararg friendly: FriendlyObstruction) {
        adView = view
        obstructions.addAll(friendly)
    }

    fun addObstruction(obstruction: FriendlyObstruction) {
        obstructions.add(obstruction)
    }

    fun start() {
        started = true
    }

    companion object {
        /** No measurement script is bundled, so the html stays as it is. */
        @JvmStatic fun encode(html: String): String = html
    }
}

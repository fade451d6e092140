package adconfig

import androidx.fragment.app.FragmentActivity
import app.ads2.AdConfig

/** Holds the ad config the banner retry reads (its delay); current() is null before one is set. */
class AdConfigManager(val activity: FragmentActivity?) {
    var config: AdConfig? = null

    fun current(): Lazy<AdConfig?>? = config?.let { lazyOf(it) }

    companion object {
        @JvmStatic
        var instance: AdConfigManager? = null
    }
}

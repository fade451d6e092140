/* Stand-in for the AdMob Pangle adapter's error maker. */
package app.util2

import com.google.android.gms.ads.AdError

object AdErrors {
    @JvmStatic fun create(code: Int, message: String) = AdError(code, message, "com.google.ads.mediation.pangle")
}

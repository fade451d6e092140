/*
 * Installs a new CookieManager as the process-wide default CookieHandler, accepting cookies only
 * from the original server.
 */
package app.ads2

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

object CookieSetup : () -> Unit {
  override fun invoke() {
    val cookieManager = CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) }
    CookieHandler.setDefault(cookieManager)
  }
}

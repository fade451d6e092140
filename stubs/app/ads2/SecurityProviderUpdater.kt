/* Stand-in for the SDK's security-provider update listener (ActionRunnable 9 installs the provider with it). */
package app.ads2

import android.content.Context
import com.google.android.gms.security.ProviderInstaller

class SecurityProviderUpdater(@JvmField val context: Context) : ProviderInstaller.ProviderInstallListener {
    override fun onProviderInstalled() {}
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: android.content.Intent?) {}
}

/*
 * Opens FullscreenNativeActivity in backup mode for a native placement. It also stores the dismiss
 * callback where the closing screen finds it.
 */
package ads.interstitial

import android.app.Activity
import android.content.Intent
import com.veltelix.ads.ads.FullscreenNativeActivity

/** Shows the native ad of backupKey, or else of "native_backup", full screen. */
class NativeBackupAd(val activity: Activity, val backupKey: String) {
    fun show(activity: Activity, onAdDismiss: () -> Unit) {
        val store = AdProvider.from(activity).nativeAds
        // When backupKey has no loaded ad, the shared "native_backup" placement is shown instead.
        val key = if (store.has(backupKey)) backupKey else "native_backup"
        // The callback is set before the activity starts, and a later show replaces one that has
        // not yet run.
        NativeBackupManager.onDismiss = onAdDismiss
        activity.startActivity(
            Intent(activity, FullscreenNativeActivity::class.java)
                .putExtra("BUNDLE_PLACEMENT_KEY", key)
                .putExtra("BUNDLE_MODE_KEY", "backup")
        )
    }
}

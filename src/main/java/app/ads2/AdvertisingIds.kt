/*
 * Produces two kinds of device identifier. getUniqueId prefers ANDROID_ID on devices below Android
 * O, unless the manifest meta-data opts out. In every other case it falls back to a UUID kept in
 * shared preferences. getAdvertisingId takes one of two paths: on Amazon hardware it reads the
 * tracking flag and id from secure settings through the ContentQueryLoader's resolver, and on
 * other hardware it delegates to AdMarkupParser. Both paths report the result as an
 * AdvertisingIdHolder state code plus an id.
 */
package app.ads2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import java.util.UUID

class AdvertisingIds(
        val googleAdvertisingId: AdMarkupParser,
        val amazonAdvertisingId: ContentQueryLoader) {
    companion object {
        @JvmStatic
        fun getUniqueId(context: Context, isTrackingLimited: Boolean): String {
            var id: String? = null

            // From Android O onward id stays null here, so the UUID path always runs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                var limitAidResult = false
                try {
                    // A missing metaData bundle throws on get, and the catch below leaves
                    // limitAidResult false.
                    val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    val limitAid = info.metaData.get("cb.limit.aid")
                    // Only an Int equal to 1 counts, so a string "1" does not opt out.
                    limitAidResult = limitAid is Int && limitAid == 1
                } catch (e: Exception) {
                    // ignore
                }

                // "cb.limit.aid" set to 1 in the manifest meta-data skips ANDROID_ID
                if (!limitAidResult) {
                    val contentResolver = context.contentResolver
                    if (contentResolver != null) {
                        try {
                            id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                            // This one fixed value is treated as if no ANDROID_ID were present.
                            if ("9774d56d682e549c" == id) {
                                id = null
                            }
                        } catch (e: Exception) {
                            id = null
                        }

                    }
                }
            }

            // Limited tracking forces the UUID even when an ANDROID_ID was found.
            if (isTrackingLimited || id == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                val prefs = context.getSharedPreferences("cbPrefs", 0)
                var uuid: String? = null
                if (prefs != null) {
                    uuid = prefs.getString("cbUUID", null)
                    // The first call generates and stores the UUID, and later calls return the
                    // same value until the preferences are cleared.
                    if (uuid == null) {
                        uuid = UUID.randomUUID().toString()
                        val editor = prefs.edit()
                        editor?.putString("cbUUID", uuid)?.apply()
                    }
                } else {
                    // Without preferences a fresh UUID is made on each call, so the id is not
                    // stable.
                    uuid = UUID.randomUUID().toString()
                }
                id = uuid
            }
            // Both branches above leave id non-null, so this assertion holds.
            return id!!
        }
    }

    val MANUFACTURER = android.os.Build.MANUFACTURER

    fun getAdvertisingId(): AdvertisingIdHolder {
        try {
            if (MANUFACTURER.equals("Amazon", ignoreCase = true)) {
                val amazon = amazonAdvertisingId
                val contentResolver = amazon.contentResolver
                var advertisingId: String? = null
                // 1 = unknown, 2 = tracking allowed, 3 = tracking limited
                var state = 1
                try {
                    // getInt throws SettingNotFoundException when the setting is absent, which
                    // leaves state 1 and a null id.
                    val limitAdTracking = Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0
                    val id = Settings.Secure.getString(contentResolver, "advertising_id")
                    // All three checks must pass for state 2. A disabled flag, an id equal to the
                    // fixed constant, or the loader reporting limits each gives state 3.
                    if (!limitAdTracking && id != "00000000-0000-0000-0000-000000000000" && !amazon.isTrackingLimited()) {
                        state = 2
                        advertisingId = id
                    } else {
                        state = 3
                    }
                } catch (e: Settings.SettingNotFoundException) {
                }
                return AdvertisingIdHolder(state, advertisingId)
            } else {
                return googleAdvertisingId.fetchAdvertisingId()
            }
        } catch (e: Exception) {
            // Any other failure, including one from fetchAdvertisingId, yields state 1 with an
            // empty id rather than null.
            Log.e(ControllerTag.TAG, "getAdvertisingId error: $e")
            return AdvertisingIdHolder(1, "")
        }
    }
}

// Stand-in for the unidentified ad SDK's store behind the android component (prebid, log and report calls).
package app.ads2

import android.content.SharedPreferences

class V3(val preferences: SharedPreferences) {
    fun servePrebid() {}

    fun log(message: String) {}

    fun reportTap(id: String) {}

    fun reportLoad(id: String) {}
}

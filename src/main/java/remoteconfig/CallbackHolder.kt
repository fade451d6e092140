package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Reads the app's remote config values (kind 20 is the string reader). */
class CallbackHolder(val kind: Int) {
    fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)
}

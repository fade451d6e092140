// Stand-in for the ad SDK's consent store: privacy standards by name, and the preferences they are saved to.
package persistence

import android.content.SharedPreferences

class ConsentStore {
    var consents: HashMap<Any?, Any?> = HashMap()
    var preferences: SharedPreferences? = null
}

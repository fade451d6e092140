/*
 * Holds optional shared preferences and a tracking body builder, with config always set to
 * Defaults.DEFAULT.
 */
package app.ads2

import android.content.SharedPreferences

class TrackingStore(
    val preferences: SharedPreferences?,
    val trackingBodyBuilder: TrackingBodyBuilder,
) {
    val config = Defaults.DEFAULT
}

// Stand-in for the unidentified ad SDK's seat-bid renderer.
package app.ads2

import android.content.SharedPreferences
import android.os.Handler

class SeatBidRenderer2(val handler: Handler, val preferences: SharedPreferences, val active: () -> Any?, val servePrebid: () -> Unit)

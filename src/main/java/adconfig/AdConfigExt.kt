package adconfig

import android.app.Activity

/** Whether the placement key is switched on in the ads settings; none is before they load. */
fun Activity.hasWrapper(key: String): Boolean = false

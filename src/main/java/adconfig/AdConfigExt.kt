package adconfig

import android.app.Activity
import app.adconfig.AdManager

/** Whether the placement key is switched on in the ads settings; none is before they load. */
fun Activity.hasWrapper(key: String): Boolean = AdManager.getInstance(this).placement(key)?.enabled == true

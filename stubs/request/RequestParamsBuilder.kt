/*
 * Stand-in for the AdMob InMobi adapter's request parameters: the mediation tag and the string
 * extras of the mediation bundle.
 */
package request

import android.content.Context
import android.os.Bundle

class RequestParamsBuilder private constructor(@JvmField val params: HashMap<String, String>) {
    companion object {
        @JvmStatic
        fun build(context: Context, tag: String, extras: Bundle?): RequestParamsBuilder {
            val params = HashMap<String, String>()
            params["tp"] = tag
            extras?.keySet()?.forEach { key -> extras.getString(key)?.let { params[key] = it } }
            return RequestParamsBuilder(params)
        }
    }
}

// Stand-in for the Chartboost SDK's request body builder: an empty body.
package app.ads2

import org.json.JSONObject

open class RequestBodyBuilder() {
    /** As the core factory builds it from its dependencies. */
    constructor(vararg dependencies: Any?) : this()

    open fun build(): JSONObject = JSONObject()
}

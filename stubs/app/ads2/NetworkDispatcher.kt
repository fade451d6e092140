// Stand-in for the Chartboost SDK's request dispatcher: POSTs a request's JSON body, on a thread, to the server setting AppConfig.current.settings (never the host it names) plus its path; without the setting nothing is sent.
package app.ads2

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

open class NetworkDispatcher {
    open fun dispatch(request: ApiRequest) {
        val base = (AppConfig.current.settings.value as String?)
        if (base == null) {
            Log.d("NetworkDispatcher", "no server setting, ${request.path} not sent")
            return
        }
        Thread {
            try {
                val connection = URL(base.trimEnd('/') + request.path).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(request.body.toString().toByteArray()) }
                connection.responseCode
                connection.disconnect()
            } catch (e: Exception) {
                Log.w("NetworkDispatcher", "${request.path} failed", e)
            }
        }.start()
    }
}

// Stand-in for the Chartboost SDK's listener type named Listener.
package app.ads2

interface Listener {
    fun notifyListener(uri: String, id: String) {}

    fun notifyListenerDetailed(uri: String, id: String, bytes: Long, error: Any?) {}
}

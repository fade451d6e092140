/*
 * Calls a Listener with a download's uri and id. Kind 0 selects the short call, and any other kind
 * selects the detailed call with 0L and null.
 */
package app.ads2

class ListenerNotifier(val payload: DownloadWrapper, val kind: Int) : Function1<Listener, Unit> {
    override fun invoke(listener: Listener) {
        when (kind) {
            0 -> listener.notifyListener(payload.uri, payload.id)
            else -> listener.notifyListenerDetailed(payload.uri, payload.id, 0L, null)
        }
    }
}

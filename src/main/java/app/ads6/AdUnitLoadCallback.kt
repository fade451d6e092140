package app.ads6

import app.ads2.LoadResultCallback

/** The load of ad unit id, the first of list: when it fails the rest of the list is tried. */
class AdUnitLoadCallback(
    val callback: AdCallbackState,
    val list: List<String>,
    val manager: AppOpenAdManager,
    val id: String,
) : LoadResultCallback {
    override fun onSuccess(ad: Any) = callback.onSuccess(ad)

    override fun onFailure(error: Throwable) {
        val rest = list.drop(1)
        if (rest.isEmpty()) callback.onError(error) else manager.loadFromList(rest, callback)
    }
}

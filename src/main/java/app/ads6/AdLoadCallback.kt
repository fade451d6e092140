package app.ads6

/** The end of an app-open load of unitKey: the key stays in the manager's loading set until then. */
class AdLoadCallback(val waiting: AdCallbackState?, val manager: AppOpenAdManager, val unitKey: String) : AdCallbackState() {
    init {
        manager.loadingUnitKeys.add(unitKey)
    }

    override fun onSuccess(ad: Any?) {
        manager.loadingUnitKeys.remove(unitKey)
        waiting?.onSuccess(ad)
    }

    override fun onError(message: String) {
        manager.loadingUnitKeys.remove(unitKey)
        waiting?.onError(message)
    }
}

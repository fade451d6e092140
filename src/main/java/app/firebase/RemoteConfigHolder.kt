package app.firebase

import app.splash.ConfigLoadedCallback

/** Holds the state of one remote config fetch. */
class RemoteConfigHolder {
    val fetcher = Fetcher()

    /** Hands the end of the fetch to onComplete once, whichever listener reports it first. */
    class Fetcher {
        var onComplete: ConfigLoadedCallback? = null
        private var done = false

        fun onFetched(success: Boolean) {
            if (done) return
            done = true
            onComplete?.invoke(success)
        }
    }
}

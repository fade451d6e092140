package app.ads2

/** Hears whether one ad load gave an ad. */
interface LoadResultCallback {
    fun onSuccess(ad: Any)

    fun onFailure(error: Throwable)
}

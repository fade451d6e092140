package ads.interstitial

/** Hears that a full-screen ad load has ended, loaded or not. */
fun interface AdLoadCallback {
    fun onLoadEnded()
}

package vungle

import com.google.android.gms.ads.AdError

/** Hears whether the Vungle SDK has started. */
internal interface LoadCallback {
    fun onSuccess()

    fun onFailure(e: AdError)
}

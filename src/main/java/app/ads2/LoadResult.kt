/*
 * The outcome of loading a request: an ad unit or an error, plus two timing fields that default to
 * zero.
 */
package app.ads2

import app.ads.error.AdError2

internal data class LoadResult(
    val appRequest: AppRequest,
    val adUnit: AdUnit? = null,
    val error: AdError2? = null,
    val requestResponseCodeNs: Long = 0L,
    val readDataNs: Long = 0L
)

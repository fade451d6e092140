/* Stand-in for what the InMobi SDK's banner and native ads share (not rebuilt here): extras and keywords are kept, a load does nothing. */
package com.inmobi.ads

open class InMobiAdUnit(val placementId: Long) {
    var extras: Map<String, String>? = null
        private set
    var keywords: String? = null
        private set

    fun setExtras(extras: Map<String, String>?) {
        this.extras = extras
    }

    fun setKeywords(keywords: String?) {
        this.keywords = keywords
    }

    fun load() {}
}

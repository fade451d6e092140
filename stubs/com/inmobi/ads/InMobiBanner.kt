/* Stand-in for the InMobi SDK's banner (not rebuilt here): extras and keywords are kept, a load does nothing. */
package com.inmobi.ads

class InMobiBanner(val placementId: Long) {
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

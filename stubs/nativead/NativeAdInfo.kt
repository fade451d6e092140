/* Stand-in for the myTarget SDK's native ad data that TaskRunnable kind 8 writes out as JSON. */
package nativead

class NativeAdInfo {
    class DisclaimerInfo(@JvmField val type: Int, @JvmField val text: String?)

    @JvmField var navigationType: String? = null
    @JvmField var storeType: String? = null
    @JvmField var title: String? = null
    @JvmField var ctaText: String? = null
    @JvmField var domain: String? = null
    @JvmField var ageRestrictions: String? = null
    @JvmField var disclaimer: String? = null
    @JvmField var disclaimerInfo: DisclaimerInfo? = null
    @JvmField var rating = 0f
    @JvmField var votes = 0
    @JvmField var description: String? = null
    @JvmField var hasVideo = false
}

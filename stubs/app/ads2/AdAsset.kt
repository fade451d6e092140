// Stand-in for the Chartboost SDK's shown ad's data that the click request and retargeting read.
package app.ads2

class AdAsset(
    val adId: String = "",
    val impressionId: String = "",
    val to: String = "",
    val cgn: String = "",
    val creative: String = "",
    val fallbackId: String = "",
    val retargetId: String = "",
    val adType: Int = 0,
) {
    val adTypeCode: Int get() = adType
}

// Stand-in for the SDK's parsed ad unit (id, video and click URLs), as the load steps read it.
package app.ads2

open class AdUnit(
    val id: String? = null,
    val videoUrl: String? = null,
    val clickUrl: String? = null,
    val fallbackUrl: String? = null,
    val hasClickTracking: Boolean = false
)

// Stand-in for the ad SDK's started container: its ids and the components built at start.
package app.ads2

class SdkHolder(
    val appId: String?,
    val publisherId: String?,
    val adComponents: Lazy<ComponentBindings>,
    val sdkComponents: Lazy<SdkComponents>,
    val trackerComponent: LazyServices,
)

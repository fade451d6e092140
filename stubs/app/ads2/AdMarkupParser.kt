// Stand-in for the SDK's ad markup parser (named by the tag holders).
package app.ads2

// As the Google ad id provider it answers state 1 (unknown) with no id: no Play Services ad id here.
open class AdMarkupParser {
    open fun fetchAdvertisingId(): AdvertisingIdHolder = AdvertisingIdHolder(1, null)
}

// Stand-in for the SDK's state of one load (placement, request id and the unit loaded so far).
package app.ads2

class AdLoadState(val placement: String?, val requestId: String?) {
    var adUnit: AdUnit? = null
}

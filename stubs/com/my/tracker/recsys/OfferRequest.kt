/* Stand-in for myTracker's recommendations offer request and its compiled static; it does nothing. */
package com.my.tracker.recsys

class OfferRequest {
    companion object {
        @JvmStatic fun c(request: OfferRequest) {}
    }
}

/* Stand-in for myTracker's recommendations offer request and its compiled static; it does nothing. */
package com.my.tracker.recsys

class OfferRequest {
    interface OnCompleteListener

    companion object {
        @JvmStatic fun b(listener: OnCompleteListener, request: OfferRequest, offers: List<*>, text: String) {}
        @JvmStatic fun c(request: OfferRequest) {}
    }
}

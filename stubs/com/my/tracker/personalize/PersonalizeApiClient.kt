/* Stand-in for myTracker's personalize client with its compiled statics; they do nothing. */
package com.my.tracker.personalize

class PersonalizeApiClient {
    interface OnCompleteListener

    companion object {
        @JvmStatic fun a(client: PersonalizeApiClient, listener: OnCompleteListener, request: PersonalizeRequest, text: String) {}
        @JvmStatic fun c(client: PersonalizeApiClient, listener: OnCompleteListener, request: PersonalizeRequest, response: PersonalizeResponse) {}
    }
}

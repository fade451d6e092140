// Stand-in for the Chartboost SDK's ad callback.
package app.callbacks

interface AdCallback {
    fun onImpressionRecorded() {}

    fun onAdRequestedToShow() {}
}

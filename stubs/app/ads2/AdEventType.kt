/* Stand-in for the Chartboost SDK's ad event types. */
package app.ads2

enum class AdEventType { START, FINISH_FAILURE, PERSISTENCE_ERROR }

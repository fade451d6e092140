// Stand-in for the ad SDK's success and failure event names.
package app.ads2

enum class EventStatus { SUCCESS, FAILURE }

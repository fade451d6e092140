// Stand-in for the SDK's tracking event names that the consent load reports.
package app.ads2

enum class TrackingEventName { PERSISTED_DATA_READING_ERROR, DECODING_ERROR }

// Stand-in for the SDK's event sink (named by the tag holders).
package app.ads2

open class EventSink

// Stand-in for the SDK's screen event reporter (named by the tag holders).
package app.ads2

open class ScreenEvents

// Stand-in for the SDK's tracking body builder (named by the tag holders).
package app.ads2

open class TrackingBodyBuilder

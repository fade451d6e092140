// Stand-in for the SDK's log source (named by the tag holders).
package app.ads2

open class AdLogSource

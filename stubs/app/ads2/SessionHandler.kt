// Stand-in for the SDK's session handler (named by the tag holders).
package app.ads2

open class SessionHandler

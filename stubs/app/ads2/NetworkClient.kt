// Stand-in for the SDK's network client.
package app.ads2

open class NetworkClient

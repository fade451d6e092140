// Stand-in for the ad SDK's NetworkService.
package app.ads2

open class NetworkService

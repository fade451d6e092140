/*
 * Stand-ins for the ad SDK's error types and the compiled branch table of app.ads.error.AdError2:
 * an error code is its own branch (1 to 5 internal, 6 no internet, 7 no ad, 8 invalid response,
 * 9 network failure; any other code matches no branch).
 */
package app.ads.error

enum class ErrorType { INTERNAL, INTERNET_UNAVAILABLE, NO_AD_FOUND, INVALID_RESPONSE, NETWORK_FAILURE }

object ErrorTypeMappings {
    @JvmField val branches = IntArray(10) { it }
}

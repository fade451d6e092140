/* Stand-in for the Chartboost SDK's show errors that ActionRunnable 5 reports. */
package aderrors

enum class AdError { INTERNET_UNAVAILABLE_AT_SHOW, NO_AD_FOUND, ASSET_MISSING }

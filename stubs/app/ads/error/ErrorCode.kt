// Stand-in for the Chartboost SDK's show error codes (those the template loader reports).
package app.ads.error

enum class ErrorCode { ERROR_LOADING_WEB_VIEW, ERROR_DISPLAYING_VIEW, PENDING_IMPRESSION_ERROR }

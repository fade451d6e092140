// Stand-in for the SDK's load outcome names that the load steps report.
package app.ads2

enum class AdLoadResult { SERVER_ERROR, REQUEST_ERROR, FINISH_SUCCESS, ASSET_DOWNLOAD_ERROR }

// Stand-ins for the Chartboost SDK's obfuscated network-request pieces (an ad network, not
// rebuilt) that the app's request builder base (app.download.DownloadRequestBuilder) names in its
// hooks: a result pair, a request config, the response info and the session context.
package bindings

class ResultPair(val first: Any?, val second: Any?)

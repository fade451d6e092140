// Stand-in for the Chartboost SDK's response info (see bindings/ResultPair.kt).
package response

class ResponseInfo

// Stand-in for the SDK's request configuration.
package app.ads2

class RequestConfig

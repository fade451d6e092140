/* Stand-in for the Chartboost SDK's callback of a media download before a show. */
package app.ads2

class AdShowCallback(val presenter: AdRenderer.Presenter, val request: AdRenderer.Request)

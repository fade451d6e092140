/*
 * Stand-in for the ad SDK's Open Measurement session of an ad view (ad.ui.HtmlEncoder), as far as
 * app.ads3.ServiceAdapter holds one; the ad views' use of it belongs to the ad/ copy.
 */
package ad.ui

open class HtmlEncoder

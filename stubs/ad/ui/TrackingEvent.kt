/* Stand-in for myTarget's tracking event (a stat URL). */
package ad.ui

open class TrackingEvent(@JvmField val url: String?)

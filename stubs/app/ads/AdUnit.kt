// Stand-in for the Chartboost SDK's ad unit.
package app.ads

open class AdUnit

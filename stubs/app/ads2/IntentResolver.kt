// Stand-in for the Chartboost SDK's check whether an installed app handles a url.
package app.ads2

open class IntentResolver {
    open fun canHandle(url: String): Boolean = false
}

/*
 * Stand-ins for the Facebook SDK's app events store (not rebuilt here): the app and token pair, an
 * event, persisted events by pair, and a session's state with its events (c).
 */
package com.facebook.appevents

data class AccessTokenAppIdPair(val accessTokenString: String?, val applicationId: String)

class AppEvent(val name: String)

class PersistedEvents {
    @JvmField val events = HashMap<AccessTokenAppIdPair, MutableList<AppEvent>>()
}

class SessionEventsState(@JvmField val identifiers: Any, @JvmField val anonymousAppDeviceGUID: String) {
    @JvmField val c = ArrayList<AppEvent>()

    @Synchronized fun addEvent(event: AppEvent) {
        c += event
    }
}

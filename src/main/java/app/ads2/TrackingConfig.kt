/*
 * Holds the event tracking settings: an event limit, an endpoint, enable and persistence flags, a
 * window duration, a persisted-event cap and a blacklist.
 */
package app.ads2

data class TrackingConfig(
    val eventLimit: Int,
    val endpoint: String,
    val isEnabled: Boolean,
    val windowDuration: Int,
    val persistenceEnabled: Boolean,
    val persistenceMaxEvents: Int,
    val blackList: List<String>
) {
    /**
     * Lists isEnabled and blackList first, unlike the constructor order.
     */
    override fun toString(): String =
        "TrackingConfig(isEnabled=$isEnabled, blackList=$blackList, endpoint=$endpoint, eventLimit=$eventLimit, " +
            "windowDuration=$windowDuration, persistenceEnabled=$persistenceEnabled, persistenceMaxEvents=$persistenceMaxEvents)"
}

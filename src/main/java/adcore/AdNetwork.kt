package adcore

/** The ad networks that fill the app's placements, by their name in the ads settings. */
enum class AdNetwork {
    ADMOB, MINTEGRAL, VELTELIX;

    companion object {
        /** The network that an ad unit's provider names, or null for one the app does not load. */
        fun providerOf(provider: String): AdNetwork? = entries.firstOrNull { it.name.equals(provider, ignoreCase = true) }
    }
}

/*
 * Reads privacy consent entries keyed by standard name. Single lookups and the gdpr value come
 * from store, while the outgoing list comes from cache and needs settings to be assigned first.
 */
package app.ads2

import privacy.PrivacyStandard as ConsentEntry

class AdConsentManager(
    val gateway: ConsentRepository,
    val store: ConsentStore,
    config: ConsentConfig?,
    val cache: ConsentStore,
    val logger: ConsentLogger
) {

    var settings: ConsentSettings? = null

    @Suppress("UNCHECKED_CAST")
    operator fun get(key: String?): ConsentEntry? {
        // The consents map is cast unchecked, and a null or unknown key yields null.
        return (store.state.consents as HashMap<String?, ConsentEntry>)[key]
    }

    /// returns "-1" when no gdpr consent is stored
    @Suppress("UNCHECKED_CAST")
    val gdprValue: String?
        get() {
            val entry = (store.state.consents as HashMap<String, ConsentEntry>)["gdpr"] ?: return "-1"
            return entry.consent as String?
        }

    // All consents except gdpr, limited to the settings' whitelist;
    // without a whitelist only us_privacy, coppa and lgpd are included
    @Suppress("UNCHECKED_CAST")
    val consentsToSend: ArrayList<ConsentEntry?>?
        get() {
            val cache = this.cache
            // Until settings is assigned, null is returned rather than an empty list.
            val current = this.settings ?: return null
            val consents = cache.state.consents as HashMap<String, ConsentEntry?>
            // Removing gdpr from a copy leaves the cache's own map unchanged.
            val copy = HashMap(consents)
            copy.remove("gdpr")
            val entries = ArrayList(copy.values)
            val result = ArrayList<ConsentEntry?>()
            // Example: whitelist {coppa} with cached us_privacy and coppa entries gives only the
            // coppa entry, in the map's iteration order.
            val whitelist = current.whitelist as HashSet<String?>?
            if (whitelist != null) {
                for (entry in entries) {
                    // entries that are not whitelisted are left out
                    if (whitelist.contains(entry!!.privacyStandard)) {
                        result.add(entry)
                    }
                }
            } else {
                // This path keeps a fixed order of us_privacy, coppa, lgpd, adding each only if
                // present.
                if (consents.containsKey("us_privacy")) {
                    result.add(consents["us_privacy"])
                }
                if (consents.containsKey("coppa")) {
                    result.add(consents["coppa"])
                }
                if (consents.containsKey("lgpd")) {
                    result.add(consents["lgpd"])
                }
            }
            return result
        }
}

// Stand-in for the ad SDK's privacy standard: a standard's name and its consent value.
package privacy

open class PrivacyStandard(var privacyStandard: String? = null, var consent: Any? = null)

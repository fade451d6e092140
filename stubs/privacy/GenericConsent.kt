// Stand-in for the SDK's consent of any other standard, keeping its name and value as given.
package privacy

class GenericConsent(privacyStandard: String? = null, consent: Any? = null) : PrivacyStandard(privacyStandard, consent)

// Stand-in for the SDK's coppa consent (a boolean).
package privacy

class CoppaConsent(consentGiven: Boolean) : PrivacyStandard("coppa", consentGiven)

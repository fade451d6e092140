// Stand-in for the SDK's gdpr consent: 2 stands for "1" (given), 1 for "0", as the stored values map to them.
package privacy

class GdprConsent(code: Int) : PrivacyStandard("gdpr", if (code == 2) "1" else "0")

// Stand-in for the SDK's us_privacy consent: 2 stands for "1YN-", 1 for "1YY-", as the stored values map to them.
package privacy

class UsPrivacyConsent(code: Int) : PrivacyStandard("us_privacy", if (code == 2) "1YN-" else "1YY-")

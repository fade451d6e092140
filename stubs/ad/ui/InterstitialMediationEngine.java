/* Stand-in for myTarget's InterstitialMediationEngine (a mediation engine). */
package ad.ui;

public class InterstitialMediationEngine extends BaseMediationEngine {
}

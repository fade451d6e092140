/* Stand-in for myTarget's MediationAdEngine (a mediation engine). */
package ad.ui;

public class MediationAdEngine extends BaseMediationEngine {
}

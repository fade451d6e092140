/* Stand-in for myTarget's NativeMediationEngine (a mediation engine). */
package ad.ui;

public class NativeMediationEngine extends BaseMediationEngine {
}

/* Stand-in for myTarget's mediation interstitial adapter. */
package adapters;

public interface InterstitialAdapter {
}

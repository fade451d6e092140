/*
 * Stand-in for the myTarget SDK's interstitial ad (not rebuilt here), as its listener
 * (app.mediation.TypedHolder) reads it: the bridge to whoever listens, the load tracker, the
 * metrics context and the load parameters.
 */
package interstitial;

public class InterstitialAdWrapper {
    public bridge.ListenerBridge bridge;
    public ad.ui.LoadTracker tracker;
    public Object metricsContext;
    public Object params;
}

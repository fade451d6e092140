/* Stand-in for myTarget's mediation engine: the adapter it waits for and the step to the next network. */
package ad.ui;

public class BaseMediationEngine {
    public Object currentAdapter;

    public void onAdapterFinished(AdNetworkConfig config, boolean success) {
        currentAdapter = null;
    }
}

/* Stand-in for myTarget's mediation network entry (its name). */
package ad.ui;

public class AdNetworkConfig {
    public final String name;

    public AdNetworkConfig(String name) {
        this.name = name;
    }
}

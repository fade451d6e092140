// Stand-in for the ad SDK's mediation parse result.
package adnetwork;

public class MediationResult {
}

/* Stand-in for myTarget's mediation rewarded adapter. */
package adapters;

public interface RewardedAdapter {
}

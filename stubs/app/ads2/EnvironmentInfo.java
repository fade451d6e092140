// Stand-in for the ad SDK's request body part EnvironmentInfo.
package app.ads2;

public final class EnvironmentInfo {
}

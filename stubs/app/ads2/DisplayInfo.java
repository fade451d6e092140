// Stand-in for the ad SDK's request body part DisplayInfo.
package app.ads2;

public final class DisplayInfo {
}

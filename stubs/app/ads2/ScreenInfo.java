// Stand-in for the ad SDK's request body part ScreenInfo.
package app.ads2;

public final class ScreenInfo {
}

// Stand-in for the ad SDK's request body part AppInfo.
package app.ads2;

public final class AppInfo {
}

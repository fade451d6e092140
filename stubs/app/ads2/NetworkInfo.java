// Stand-in for the ad SDK's request body part NetworkInfo.
package app.ads2;

public final class NetworkInfo {
}

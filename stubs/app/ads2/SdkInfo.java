// Stand-in for the ad SDK's request body part SdkInfo.
package app.ads2;

public final class SdkInfo {
}

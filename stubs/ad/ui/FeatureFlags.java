// Stand-in for the ad SDK's optional-dependency flags: HLS playback (media3-exoplayer-hls) is not bundled.
package ad.ui;

public final class FeatureFlags {
    public static boolean hlsSupported = false;
}

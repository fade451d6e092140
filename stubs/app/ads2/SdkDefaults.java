// Stand-in for the SDK's shared defaults.
package app.ads2;

public final class SdkDefaults {
    public static final SdkDefaults INSTANCE = new SdkDefaults();
}

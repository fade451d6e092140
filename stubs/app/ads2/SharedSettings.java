// Stand-in for the SDK's shared settings.
package app.ads2;

public final class SharedSettings {
    public static final SharedSettings DEFAULT = new SharedSettings();
}

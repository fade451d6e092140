// Stand-in for the SDK's click-result key "invalid url".
package app.ads2;

public final class InvalidUrlConfigOption extends ConfigOption {
    public static final InvalidUrlConfigOption INSTANCE = new InvalidUrlConfigOption();

    private InvalidUrlConfigOption() {
        super(0, "invalid_url", "invalid url", true, "");
    }
}

// Stand-in for the SDK's click-result key "success".
package app.ads2;

public final class SuccessConfigOption extends ConfigOption {
    public static final SuccessConfigOption INSTANCE = new SuccessConfigOption();

    private SuccessConfigOption() {
        super(0, "success", "success", true, "");
    }
}

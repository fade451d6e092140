// Stand-in for the SDK's click-result key "failure".
package app.ads2;

public final class FailureConfigOption extends ConfigOption {
    public static final FailureConfigOption INSTANCE = new FailureConfigOption();

    private FailureConfigOption() {
        super(0, "failure", "failure", true, "");
    }
}

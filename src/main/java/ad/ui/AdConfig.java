package ad.ui;

public final class AdConfig {

    public final int slotId;

    public boolean skippable = false;

    public AdConfig(int slot) {
        this.slotId = slot;
    }

    /**
     * Creates the info object for this slot, carrying over the skippable flag.
     */
    public final ResponseInfo2 build() {
        // The network name is fixed and the third argument is always 0. Only the slot and the
        // skippable flag vary.
        ResponseInfo2 config = new ResponseInfo2(slotId, "myTarget",0);
        config.skippable = this.skippable;
        return config;
    }
}

// Stand-in for the ad SDK's parse request: the ad format, slot, placement, mediation flag and video quality.
package ad.ui;

public class ParsingContext {
    public String format, placement;
    public int slotId, targetQuality = 360;
    public boolean mediationEnabled;

    public ParsingContext(String format, int slotId) {
        this.format = format;
        this.slotId = slotId;
    }
}

// Stand-in for the SDK enum behind FilterRepository's switch map: its 40 values and its lookup table.
package app.ads2;

public final class FilterType {
    public static final java.util.LinkedHashMap lookup = new java.util.LinkedHashMap();

    public static FilterType[] values() {
        return new FilterType[40];
    }
}

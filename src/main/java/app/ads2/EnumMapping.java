/*
 * Lookup table from a DeviceState ordinal to a case number. Ordinal 1 maps to 1, ordinal 0 maps to
 * 2, and any other ordinal stays 0.
 */
package app.ads2;

public abstract class EnumMapping {
    public static final int[] $SwitchMap$app$ads2$DeviceState;

    static {
        int[] iArr = new int[DeviceState.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[0] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$app$ads2$DeviceState = iArr;
    }
}

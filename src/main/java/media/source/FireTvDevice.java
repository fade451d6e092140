package media.source;

import device.DeviceInfo;

import util.Extras;

/**
 * Computed once at class initialization; the manufacturer and model checks are exact,
 * case-sensitive matches.
 */
public abstract class FireTvDevice implements DeviceInfo {

    /**
     * Whether the device is an Amazon device of model AFTM or AFTB.
     */
    public static final boolean IS_FIRE_TV =
            "Amazon".equals(Extras.MANUFACTURER) && ("AFTM".equals(Extras.MODEL) || "AFTB".equals(Extras.MODEL));

}

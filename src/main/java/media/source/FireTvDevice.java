package media.source;

import device.DeviceInfo;

import androidx.media3.common.util.Util;

/**
 * Computed once at class initialization; the manufacturer and model checks are exact,
 * case-sensitive matches.
 */
public abstract class FireTvDevice implements DeviceInfo {

    /**
     * Whether the device is an Amazon device of model AFTM or AFTB.
     */
    public static final boolean IS_FIRE_TV =
            "Amazon".equals(Util.MANUFACTURER) && ("AFTM".equals(Util.MODEL) || "AFTB".equals(Util.MODEL));

}

package R

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkVersions {
    /**
     * Each flag is enabled only when the device reports API level 30 or later.
     */
    init {
        val i: Int = Build.VERSION.SDK_INT
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(30)
        }
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(31)
        }
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(33)
        }
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    const val ZERO: Int = 0

    /**
     * Checks whether the pre-release build [codename] sorts at or after the codename [sdkInt],
     * ignoring case.
     *
     * @param sdkInt The codename to compare against.
     * @param codename The build codename ("REL" for a release build).
     * @return `false` for a release build; otherwise `true` if [codename] is not before [sdkInt].
     */
    @JvmStatic
    fun isCodenameAtLeast(sdkInt: String, codename: String): Boolean {
        return "REL" != codename && codename.uppercase(Locale.ROOT)
            .compareTo(sdkInt.uppercase(Locale.ROOT)) >= 0
    }

    /**
     * Returns true if the API level of the device is at least the SDK level of Vanilla Ice Cream or
     * later (Android V+, or SDK 35+).
     */
    @JvmStatic
    fun isVanillaIceCreamOrLater(): Boolean {
        return if (Build.VERSION.SDK_INT >= 35) true else Build.VERSION.SDK_INT == 34 && isCodenameAtLeast(
            "VanillaIceCream",
            Build.VERSION.CODENAME
        )
    }
}

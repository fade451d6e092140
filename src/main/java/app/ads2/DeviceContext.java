/*
 * Gathers device, locale, carrier and partner details, together with the info objects passed in,
 * into one value whose fields are all final. The constructor stores the given objects first, then
 * derives the remaining fields from Build, the default Locale and TimeZone, and the optional
 * TelephonyData. Every value reflects the device state at the moment of construction and is not
 * refreshed afterwards.
 */
package app.ads2;

import android.os.Build;

import app.common.MessageQueue;
import app.device.TelephonyData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class DeviceContext {

    public final AppInfo appInfo;
    public final String carrierName;

    public final JSONObject carrierInfo;

    public final String contentUrl;

    public final DisplayInfo displayInfo;

    public final EnvironmentInfo environment;

    public final NetworkInfo networkInfo;

    public final PartnerInfo partnerInfo;

    public final SdkInfo sdkInfo;

    public final ScreenInfo screenInfo;

    public final ReachabilityBodyFields reachability;
    public final String sessionId;
    /**
     * Country and language are read from the default Locale once, at construction, so later locale
     * changes do not appear here.
     */
    public final String country = Locale.getDefault().getCountry();
    public final String manufacturer;
    public final String deviceModel;
    public final String deviceName;
    public final String language = Locale.getDefault().getLanguage();
    public final String osVersion = "Android " + Build.VERSION.RELEASE;
    public final String partnerId;
    public final String partnerName;
    public final String partnerVersion;
    /**
     * Fixed string, not taken from the sdkInfo object passed to the constructor.
     */
    public final String sdkVersion = "9.7.0";
    public final String timeZoneOffset;

    public DeviceContext(String sessionId,
                         String contentUrl,
                         AppInfo appInfo,
                         ReachabilityBodyFields reachability,
                         TelephonyData telephony,
                         EnvironmentInfo environment,
                         NetworkInfo networkInfo,
                         SdkInfo sdkInfo,
                         DisplayInfo displayInfo,
                         PartnerInfo partnerInfo,
                         ScreenInfo screenInfo) {
        this.appInfo = appInfo;
        this.reachability = reachability;
        this.environment = environment;
        this.networkInfo = networkInfo;
        this.sdkInfo = sdkInfo;
        this.sessionId = sessionId;
        this.contentUrl = contentUrl;
        this.displayInfo = displayInfo;
        this.partnerInfo = partnerInfo;
        this.screenInfo = screenInfo;
        // The model is reported as "Android Simulator" when the product is sdk or google_sdk, or
        // when the manufacturer string contains Genymotion; otherwise the real Build.MODEL is
        // used. A null manufacturer skips the Genymotion check.
        if (!"sdk".equals(Build.PRODUCT) && !"google_sdk".equals(Build.PRODUCT)) {
            String str = Build.MANUFACTURER;
            if (str == null || !str.contains("Genymotion")) {
                deviceModel = Build.MODEL;
            } else {
                deviceModel = "Android Simulator";
            }
        } else {
            deviceModel = "Android Simulator";
        }
        String str = Build.MANUFACTURER;
        // The "unknown" fallback applies only to this field.
        manufacturer = str == null ? "unknown" : str;
        // Uses the raw Build.MANUFACTURER value with " " through A.EnumHashing.d and then appends
        // Build.MODEL, so the "unknown" fallback above does not apply here.
        this.deviceName = A.EnumHashing.d(str, " ").append(Build.MODEL).toString();
        this.partnerName = partnerInfo.name;
        this.partnerVersion = partnerInfo.version;
        this.partnerId = partnerInfo.id;
        // With null telephony, carrierName is empty and carrierInfo is an empty JSONObject;
        // otherwise five carrier keys are passed to OmUtils.toJsonObject.
        carrierName = telephony == null ? "" : (String) telephony.carrierName;
        this.carrierInfo = telephony == null ? new JSONObject()
                : OmUtils.toJsonObject(
                new MessageQueue[]{
                        new MessageQueue(4, "carrier-name", (String) telephony.carrierName),
                        new MessageQueue(4, "mobile-country-code", (String) telephony.mobileCountryCode),
                        new MessageQueue(4, "mobile-network-code", (String) telephony.mobileNetworkCode),
                        new MessageQueue(4, "iso-country-code", (String) telephony.isoCountryCode),
                        new MessageQueue(4, "phone-type", telephony.phoneType)
                }
        );
        // Formats the default zone's offset as of construction time, so any daylight saving in
        // effect then is included; Locale.US keeps the output independent of the user's locale.
        DateFormat dateFormat = new SimpleDateFormat("ZZZZ", Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        this.timeZoneOffset = dateFormat.format(new Date());
    }
}

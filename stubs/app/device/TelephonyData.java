// Stand-in for the ad SDK's telephony data: carrier and network codes and the phone type.
package app.device;

public final class TelephonyData {
    public Object carrierName;
    public Object mobileCountryCode;
    public Object mobileNetworkCode;
    public Object isoCountryCode;
    public int phoneType;
}

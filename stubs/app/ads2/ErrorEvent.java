// Stand-in for the ad SDK's error report: no server, nothing is sent.
package app.ads2;

import android.content.Context;

public class ErrorEvent {
    public final String type;
    public String message, bannerId, url, reason, placement, adId, adName;
    public int slotId;

    public ErrorEvent(String type) {
        this.type = type;
    }

    /** A tracking error event as the consent load reports it (name, message, R8 default-argument mask). */
    public ErrorEvent(Object name, String message, String location, String adType, Object extra, int mask, int marker) {
        this(String.valueOf(name));
        this.message = message;
    }

    public void send(Context context) {
    }
}

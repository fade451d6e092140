/*
 * Value object describing the network connection: a coded OpenRTB connection type plus optional
 * detailed, cellular and active-network values. equals and hashCode use all four fields, so
 * instances with equal values can stand in for each other as map keys. toString prints the type
 * code by name.
 */
package app.ads2;

import app.util2.TextUtil;
import java.util.Objects;

public final class ReachabilityBodyFields {

    public final Integer cellularConnectionType;
    public final Integer connectionTypeFromActiveNetwork;
    public final String detailedConnectionType;
    /**
     * In toString, codes 1 to 8 map to UNKNOWN through CELLULAR_5G, and any other value prints as
     * null.
     */
    public final int openRTBConnectionType;

    public ReachabilityBodyFields(int openRTBConnectionType, String detailedConnectionType, Integer cellularConnectionType, Integer connectionTypeFromActiveNetwork) {
        TextUtil.t(openRTBConnectionType, "openRTBConnectionType");
        this.cellularConnectionType = cellularConnectionType;
        this.connectionTypeFromActiveNetwork = connectionTypeFromActiveNetwork;
        this.detailedConnectionType = detailedConnectionType;
        this.openRTBConnectionType = openRTBConnectionType;
    }

    @Override
    public final boolean equals(Object o) {
        // The identity check returns early, and instanceof also rejects null.
        if (this == o) {
            return true;
        } else if (!(o instanceof ReachabilityBodyFields)) {
            return false;
        } else {
            ReachabilityBodyFields fields = (ReachabilityBodyFields) o;
            // Compares the boxed and string fields with Objects.equals, so null cellular,
            // active-network or detailed values are compared as values.
            if (!Objects.equals(this.cellularConnectionType, fields.cellularConnectionType)) {
                return false;
            } else if (!Objects.equals(this.connectionTypeFromActiveNetwork, fields.connectionTypeFromActiveNetwork)) {
                return false;
            } else if (!Objects.equals(this.detailedConnectionType, fields.detailedConnectionType)) {
                return false;
            } else {
                return this.openRTBConnectionType == fields.openRTBConnectionType;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields as equals, with multiplier 31. The two Integer fields are
        // hashed with Objects.hashCode, so they may be null.
        return A.EnumHashing.e(this.openRTBConnectionType) + TextUtil.d((Objects.hashCode(this.connectionTypeFromActiveNetwork) + (Objects.hashCode(this.cellularConnectionType) * 31)) * 31, 31, this.detailedConnectionType);
    }

    @Override
    public final String toString() {
        // Fields appear in the same order that equals compares them.
        StringBuilder sb = new StringBuilder("ReachabilityBodyFields(cellularConnectionType=");
        sb.append(this.cellularConnectionType);
        sb.append(", connectionTypeFromActiveNetwork=");
        sb.append(this.connectionTypeFromActiveNetwork);
        sb.append(", detailedConnectionType=");
        sb.append(this.detailedConnectionType);
        sb.append(", openRTBConnectionType=");
        String str;
        // For example, code 3 prints "openRTBConnectionType=WIFI" and code 0 prints
        // "openRTBConnectionType=null", the same text a null nullable field produces through
        // StringBuilder.append.
        switch (this.openRTBConnectionType) {
            case 1:
                str = "UNKNOWN";
                break;
            case 2:
                str = "ETHERNET";
                break;
            case 3:
                str = "WIFI";
                break;
            case 4:
                str = "CELLULAR_UNKNOWN";
                break;
            case 5:
                str = "CELLULAR_2G";
                break;
            case 6:
                str = "CELLULAR_3G";
                break;
            case 7:
                str = "CELLULAR_4G";
                break;
            case 8:
                str = "CELLULAR_5G";
                break;
            default:
                str = "null";
                break;
        }
        sb.append(str);
        sb.append(')');
        return sb.toString();
    }
}

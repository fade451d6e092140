// Stand-in for the ad SDK's AdChoices parser: the section is kept as is.
package app.util2;

import android.content.Context;

import common.OmConfig;

import org.json.JSONObject;

public final class AdChoicesParser {
    public static OmConfig parse(JSONObject json, Object current, String sourceUrl, int slotId, boolean logErrors, Context context) {
        return new OmConfig(json);
    }
}

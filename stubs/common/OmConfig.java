// Stand-in for the ad SDK's Open Measurement / AdChoices data of a banner: the JSON section as given.
package common;

import org.json.JSONObject;

public class OmConfig {
    public final JSONObject json;

    public OmConfig(JSONObject json) {
        this.json = json;
    }
}

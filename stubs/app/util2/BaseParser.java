// Stand-in for the ad SDK's parser base: reads the server's JSON, a response that is no JSON object records JSON_ERROR.
package app.util2;

import app.ads3.Dispatcher;
import mytarget.AdError2;

import java.util.ArrayList;

import org.json.JSONObject;

public class BaseParser {
    public static JSONObject parseJson(String response, Object requestInfo, Object responseInfo, ArrayList configList, Dispatcher dispatcher) {
        try {
            return new JSONObject(response);
        } catch (Throwable e) {
            dispatcher.initIfAbsent(AdError2.JSON_ERROR);
            return null;
        }
    }
}

/*
 * Receives a session start with an AdError2, and session events as JSONObject.
 */
package app.ads2;

import app.ads.error.AdError2;
import org.json.JSONObject;

public interface SessionListener {
    void onSessionStarted(AdSessionInfo adInfo, AdError2 error);

    void onSessionEvent(AdSessionInfo adInfo, JSONObject event);
}

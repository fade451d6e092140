/*
 * Class with several roles chosen by kind and the contents of data. Kind 3 keeps a reusable int[2]
 * for screen positions. Kind 2 holds a set of privacy-standard names, and kind 1 builds zero
 * bounds with an output-device flag. As a SessionListener it treats data as a TrackingStore and
 * saves a failed request's events to preferences.
 */
package app.ads2;

import android.app.UiModeManager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.error.AdError2;
import enums.EnumHashing;
import logging.ClickPreferenceUtil;

public final class ViewInfoProvider implements SessionListener {
    public final int kind;
    /**
     * Holds int[2], a HashSet of names or a TrackingStore, depending on how the instance was
     * built.
     */
    public Object data;

    public ViewInfoProvider(int i) {
        this.kind = i;
        switch (i) {
            case 3:
                // Only kind 3 gets a buffer, and only that buffer lets the default branch of
                // buildViewBounds measure a view.
                this.data = new int[2];
                break;
        }
    }

    public static ViewInfoProvider parsePrivacyStandards(JSONObject jSONObject) throws JSONException {
        ViewInfoProvider providerViewInfoProvider = new ViewInfoProvider(2);
        HashSet standardsSet = new HashSet();
        standardsSet.add("us_privacy");
        standardsSet.add("coppa");
        standardsSet.add("lgpd");
        // With no array the three defaults stay. Listed names are added to them, and duplicates
        // collapse in the set.
        JSONArray optJSONArray = jSONObject.optJSONArray("privacyStandards");
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                standardsSet.add(optJSONArray.getString(i));
            }
            // An array that is present but empty clears the defaults as well, so the result is an
            // empty set.
            if (optJSONArray.length() == 0) {
                standardsSet.clear();
            }
        }
        providerViewInfoProvider.data = standardsSet;
        return providerViewInfoProvider;
    }

    @Override
    public void onSessionEvent(AdSessionInfo sessionInfo, JSONObject jSONObject) {
    }

    @Override
    public void onSessionStarted(AdSessionInfo sessionInfo, AdError2 error) {
        // The request name is read only when sessionInfo is non-null; otherwise the message shows
        // null.
        AppBootstrap.logWarning(RequestTag.TAG, "Request " + (sessionInfo != null ? (String) sessionInfo.requestName : null) + " failed!");
        if (sessionInfo != null && sessionInfo.events != null) {
            TrackingStore trackingStore = (TrackingStore) this.data;
            JSONArray events = sessionInfo.events;
            trackingStore.getClass();
            try {
                for (JSONObject jSONObject : (ArrayList<JSONObject>) AppBootstrap.toJsonList(events)) {
                    // Each key joins the name and timestamp, so click with 42 gives click42, and
                    // an equal pair overwrites the earlier entry. The first exception ends the
                    // loop, but entries already applied stay saved.
                    trackingStore.getPreferences().edit().putString(jSONObject.getString("event_name") + jSONObject.getLong("event_timestamp"), jSONObject.toString()).apply();
                }
            } catch (Exception e) {
                ClickPreferenceUtil.logError("cacheEventToTrackingRequestBodyAndSave error ", ErrorLogTags.TAG, e);
            }
        }
    }

    /**
     * Kind 1 ignores the view and reports zero bounds with a noOutputDevice flag. Other kinds
     * return the view's screen position and size, or zero bounds for a null view.
     */
    public JSONObject buildViewBounds(View view) {
        switch (this.kind) {
            case 1: {
                boolean z = false;
                JSONObject bounds = JsonUtils.buildBounds(0, 0, 0, 0);
                UiModeManager uiModeManager = AppBootstrap.uiModeManager;
                int currentModeType;
                int deviceType;
                // Mode type 4 is television
                if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
                    deviceType = AppBootstrap.deviceTypeCode;
                } else {
                    // Without a UiModeManager, or for any mode other than type 4, code 2 is used
                    // instead of the stored device code.
                    deviceType = 2;
                }
                // Only a mapped value of 1 sets noOutputDevice to true; every other value leaves
                // it false.
                switch (DeviceTypeMapping.ORDINALS[EnumHashing.ordinalOf(deviceType)]) {
                    case 1:
                        z = true;
                        break;
                    default:
                        break;
                }
                try {
                    bounds.put("noOutputDevice", z);
                } catch (JSONException e) {
                    AppBootstrap.logException("Error with setting output device status", e);
                }
                return bounds;
            }
            default: {
                JSONObject bounds;
                if (view == null) {
                    bounds = JsonUtils.buildBounds(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    // Writes x and y into the shared buffer, which is reused on each call instead
                    // of creating a new array.
                    view.getLocationOnScreen((int[]) this.data);
                    bounds = JsonUtils.buildBounds(((int[]) this.data)[0], ((int[]) this.data)[1], width, height);
                }
                return bounds;
            }
        }
    }

    /**
     * Stores any object as data; the listener role needs a TrackingStore here.
     */
    public ViewInfoProvider(Object obj, int i) {
        this.kind = i;
        this.data = obj;
    }
}

// Stand-in for the ad SDK's statistics parser: "statistics" entries ({type, url}) of a banner become tracker stats.
package ad.ui;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import stats.EventTracker;

public class AdditionalDataParser {
    public final AdConfig config;
    public final ParsingContext parsingContext;
    public final Context context;
    public int parseMode = 1;

    public AdditionalDataParser(AdConfig config, ParsingContext parsingContext, Context context) {
        this.config = config;
        this.parsingContext = parsingContext;
        this.context = context;
    }

    public void parseStats(EventTracker tracker, JSONObject json, String id, float duration) {
        JSONArray array = json.optJSONArray("statistics");
        if (array == null) return;
        for (int i = 0; i < array.length(); i++) {
            JSONObject stat = array.optJSONObject(i);
            EventEntry entry = stat == null ? null : parseStatistic(stat, duration);
            if (entry != null) tracker.add(entry);
        }
    }

    public ServiceStatistic parseStatistic(JSONObject json, float duration) {
        String type = json.optString("type"), url = json.optString("url");
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(url)) return null;
        ServiceStatistic stat = new ServiceStatistic(type, url);
        return stat;
    }
}

// Stand-in for the ad SDK's parser interface (ad.ui.AdResponseParser implements it).
package ad.ui;

import android.content.Context;

import app.ads3.Dispatcher;

import java.util.ArrayList;

import org.json.JSONObject;

public interface AdParser {
    AdResponse parseAd(JSONObject jAd, AdConfig adConfig, ParsingContext parsingContext, Dispatcher dispatcher, Context context);

    AdResponse parseResponse(String response, AdConfig adConfig, AdResponse adResponse, ParsingContext parsingContext, RequestInfo requestInfo,
                             ResponseInfo responseInfo, ArrayList configList, Dispatcher dispatcher, Context context);
}

// Stand-in for the ad SDK's mediation section parser: no mediation network is built in, so no result.
package mediation;

import ad.ui.AdConfig;
import ad.ui.ParsingContext;
import adnetwork.MediationResult;
import android.content.Context;
import app.ads3.Dispatcher;

import org.json.JSONObject;

public class AnnotationContext {
    public AnnotationContext(Object parser, AdConfig config, ParsingContext parsingContext, Context context) {
    }

    public MediationResult parse(JSONObject json, Dispatcher dispatcher) {
        return null;
    }
}

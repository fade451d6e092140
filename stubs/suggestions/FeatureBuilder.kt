/* Stand-in for the Facebook SDK's suggested-events feature extractor; it gives no features. */
package suggestions

import org.json.JSONObject

object FeatureBuilder {
    @JvmStatic fun extractFeatures(appName: String, view: JSONObject): FloatArray? = null
    @JvmStatic fun buildTextFeature(text: String, screen: String, appName: String): String = ""
    @JvmStatic fun logPrediction(predicted: String, text: String, features: FloatArray) {}
}

/* Stand-in for the Facebook SDK's suggested-events prediction history. */
package suggestions

object PredictionHistory {
    @JvmStatic fun add(key: String?, predicted: String) {}
}

/* Stand-in for the Facebook SDK's on-device model runner; no model is loaded, so it predicts nothing. */
package prediction

object ModelRunner {
    @JvmStatic fun predict(task: ModelTask, dense: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}

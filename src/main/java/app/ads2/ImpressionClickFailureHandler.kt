/*
 * Reports a failed impression click to the presenter's impression, or warns when there is none,
 * then logs the failure with a readable error name.
 */
package app.ads2

class ImpressionClickFailureHandler(
    private val self: String, private val errorCode: Int, private val handler: ImpressionHandler
): Function1<AdPresenter, Unit> {
    override operator fun invoke(it: AdPresenter) {
        val error = errorCode
        val impression = it.impression
        if (impression != null) {
            impression.notifyClickFailure(self, error)
        } else {
            OmUtils.warn(ClickFailureTag.tag, "Missing impression on impression click failure callback ");
        }
        // Codes 1 to 6 map to names, and any other code is logged as the literal text null.
        handler.logWarning(StringBuilder("Impression click callback for: ").append(self).append(" failed with error: ").append(when (error) {
            6 -> "INTERNAL"
            2 -> "URI_UNRECOGNIZED"
            5 -> "LOAD_NOT_FINISHED"
            1 -> "URI_INVALID"
            3 -> "AGE_GATE_FAILURE"
            4 -> "NO_HOST_ACTIVITY"
            else -> "null"
        }).toString());
    }
}

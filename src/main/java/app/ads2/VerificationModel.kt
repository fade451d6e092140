package app.ads2

/**
 * As a data class, equality and hashCode compare url, vendor and params together.
 */
data class VerificationModel(
    val url: String,
    val vendor: String,
    val params: String
)

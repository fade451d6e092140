/*
 * Immutable record of a verification URL, its vendor and its params, exposed to Java as plain
 * fields.
 */
package app.ads2

data class VerificationModel(
    @JvmField val url: String,
    @JvmField val vendor: String,
    @JvmField val params: String
)

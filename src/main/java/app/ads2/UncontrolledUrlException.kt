/*
 * Wraps an exception together with a URL and passes 1 to CodedException. Its string form is the
 * cause's string, or "No cause".
 */
package app.ads2

import app.errors.CodedException

class UncontrolledUrlException(@JvmField val url: String, e: Exception) : CodedException("Uncontrolled error", e, 1) {

    override fun toString(): String = this.cause?.toString() ?: "No cause"
}

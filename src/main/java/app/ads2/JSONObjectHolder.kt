/*
 * Pairs a status code with a byte payload, and compares, hashes and prints the bytes by content
 * rather than by array identity.
 */
package app.ads2

class JSONObjectHolder(
    val statusCode: Int,
    val data: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JSONObjectHolder) return false

        if (statusCode != other.statusCode) return false
        // A plain array comparison would only check identity.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statusCode
        result = 31 * result + data.contentHashCode()
        return result
    }

    override fun toString() = "CBNetworkServerResponse(statusCode=$statusCode, data=${data.contentToString()})"
}

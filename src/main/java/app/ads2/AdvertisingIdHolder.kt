/*
 * Holds an advertising-ID state code with an optional ID, and builds equality, hashing and text
 * from both fields.
 */
package app.ads2

class AdvertisingIdHolder(
    val advertisingIdState: Int,
    val advertisingId: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisingIdHolder) return false
        if (advertisingIdState != other.advertisingIdState) return false
        if (advertisingId != other.advertisingId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = advertisingIdState.hashCode()
        // A null advertisingId hashes to 0 through Kotlin's nullable hashCode extension, so equal
        // holders with no ID hash alike.
        result = 31 * result + advertisingId.hashCode()
        return result
    }

    override fun toString(): String {
        // The state is printed as its raw number.
        val idName = advertisingIdState.toString()

        return "AdvertisingIDHolder(" +
                "advertisingIDState=$idName, " +
                "advertisingID=$advertisingId" +
                ")"
    }
}

/*
 * Pairs an app request with optional banner height and width as a value key: equality, hashing and
 * toString cover only those three fields.
 */
package app.ads2

class LoadParams(
    val appRequest: AppRequest,
    val bannerHeight: Int?,
    val bannerWidth: Int?
) {

    /**
     * state is left out of equals and hashCode, so two instances with the same request and size
     * stay equal however their state differs.
     */
    val state: Extras = Extras()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadParams) return false
        if (appRequest != other.appRequest) return false
        if (bannerHeight != other.bannerHeight) return false
        if (bannerWidth != other.bannerWidth) return false
        return true
    }

    override fun hashCode(): Int {
        var result = appRequest.hashCode()
        // isCacheRequest is always true
        result = 31 * result + 1
        // A null height or width adds 0 to the hash, so a missing dimension and one whose hash is
        // 0 hash alike but still compare unequal in equals.
        result = 31 * result + (bannerHeight?.hashCode() ?: 0)
        result = 31 * result + (bannerWidth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoadParams(appRequest=$appRequest, isCacheRequest=true, bannerHeight=$bannerHeight, bannerWidth=$bannerWidth)"
    }
}

/*
 * Offers Uri.parse as one shared (String) -> Uri function instance.
 */
package app.clickthrough

import android.net.Uri

class UriParser : (String) -> Uri {
    companion object {
        val uriParser: (String) -> Uri = UriParser()
    }

    override fun invoke(uri: String): Uri {
        return Uri.parse(uri)
    }
}

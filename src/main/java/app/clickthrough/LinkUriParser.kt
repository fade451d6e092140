/*
 * Wraps Uri.parse as a shared (String) -> Uri function held in the companion.
 */
package app.clickthrough

import android.net.Uri

class LinkUriParser : (String) -> Uri {
    companion object {
        val uriParser: (String) -> Uri = LinkUriParser()
    }

    override fun invoke(url: String): Uri {
        return Uri.parse(url)
    }
}

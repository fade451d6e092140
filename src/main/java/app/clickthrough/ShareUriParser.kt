/*
 * Wraps Uri.parse as a shared (String) -> Uri function held in the companion.
 */
package app.clickthrough

import android.net.Uri

class ShareUriParser : (String) -> Uri {
    companion object {
        val uriParser: (String) -> Uri = ShareUriParser()
    }

    override fun invoke(shareUrl: String): Uri {
        return Uri.parse(shareUrl)
    }
}

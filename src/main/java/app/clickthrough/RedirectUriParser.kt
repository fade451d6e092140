/*
 * Exposes Uri.parse as a reusable (String) -> Uri function through its companion singleton.
 */
package app.clickthrough

import android.net.Uri

class RedirectUriParser : (String) -> Uri {
    companion object {
        val uriParser: (String) -> Uri = RedirectUriParser()
    }

    override fun invoke(redirectUrl: String): Uri {
        return Uri.parse(redirectUrl)
    }
}

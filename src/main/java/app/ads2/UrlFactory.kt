/*
 * Builds URLs with the java.net.URL constructor, which throws MalformedURLException on bad input.
 */
package app.ads2

import java.net.URL

internal val UrlFactory: (String) -> URL = ::URL

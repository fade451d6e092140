// Stand-in for OkHttp's address (renamed): its URL.
package net

import java.net.URL

class Endpoint(val url: URL)

/* Stand-in for myTarget's request setup (its extra headers); it adds none. */
package app.util2

import java.net.HttpURLConnection

object RequestConfigurator {
    @JvmStatic fun configure(connection: HttpURLConnection) {}
}

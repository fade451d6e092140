// Stand-in for the player's track selection parameters access (Media3 Player, renamed).
package dispatch

import requests.Request

interface Dispatcher {
    fun currentRequest(): Request
    fun execute(request: Request)
}

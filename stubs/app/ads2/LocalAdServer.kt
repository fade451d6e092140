// Stand-in for the ad SDK's servers (ad assets, click tracking and the API paths the code names): a
// small local HTTP server that answers 200 to every request, with placeholder bytes for .mp4 paths,
// and keeps what it was asked ("METHOD /path") and the request bodies. Point the SDK at it with the
// AppConfig.current.settings base URL setting.
package app.ads2

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

class LocalAdServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The requests, in order, as "METHOD /path". */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The request bodies, in the same order. */
    val bodies: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The base address, as the server setting takes it. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += "${exchange.requestMethod} $path"
            bodies += exchange.requestBody.readBytes().decodeToString()
            val body = if (path.endsWith(".mp4")) VIDEO else ByteArray(0)
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)

    companion object {
        /** Placeholder video bytes (not a playable file). */
        val VIDEO = ByteArray(1024) { it.toByte() }
    }
}

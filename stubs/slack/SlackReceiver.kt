// Stand-in for the feedback message server (Slack's chat.postMessage call; not rebuilt here): a
// small HTTP receiver on this machine. It keeps the messages posted to it and answers as Slack
// does: {"ok":true}, or {"ok":false,"error":...} when the channel or the text is missing.
package slack

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class SlackReceiver(port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The messages received, oldest first, as channel to text. */
    val messages = CopyOnWriteArrayList<Pair<String, String>>()

    /** Where the app posts: what its feedback_url setting is set to. */
    val url: String
        get() = "http://localhost:${server.address.port}/api/chat.postMessage"

    init {
        server.createContext("/api/chat.postMessage") { exchange ->
            val body = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
            val channel = body.get("channel")?.asString
            val text = body.get("text")?.asString
            val answer = when {
                channel.isNullOrEmpty() -> """{"ok":false,"error":"channel_not_found"}"""
                text.isNullOrEmpty() -> """{"ok":false,"error":"no_text"}"""
                else -> {
                    messages += channel to text
                    """{"ok":true}"""
                }
            }
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}

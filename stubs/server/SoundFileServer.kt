// Stand-in for the public host of the filters' sounds (a fixed address on the internet): a small
// local HTTP server that serves a placeholder sound (a short silent WAV) for every .wav path it is
// asked for, and keeps the paths asked for. Point the app at it with the sound.base.url setting.
package server

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

class SoundFileServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The paths asked for, in order. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** The base address of the sounds, as the sound.base.url setting takes it. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += path
            val body = if (path.endsWith(".wav")) SILENCE else null
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)

    companion object {
        /** 0.1 s of silence: 8 kHz, 8 bits, mono. */
        val SILENCE: ByteArray = ByteArrayOutputStream().also { bytes ->
            val samples = 800
            DataOutputStream(bytes).apply {
                fun le32(v: Int) = writeInt(Integer.reverseBytes(v))
                fun le16(v: Int) = writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
                writeBytes("RIFF"); le32(36 + samples); writeBytes("WAVE")
                writeBytes("fmt "); le32(16); le16(1); le16(1); le32(8000); le32(8000); le16(1); le16(8)
                writeBytes("data"); le32(samples)
                write(ByteArray(samples) { 0x80.toByte() })
            }
        }.toByteArray()
    }
}

// Stand-in for kotlin-reflect's protobuf parser (renamed).
package protobuf

import java.io.InputStream

interface MessageParser {
    fun parse(stream: InputStream, extensions: Any?): Any?
}

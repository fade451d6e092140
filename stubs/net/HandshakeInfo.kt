// Stand-in for OkHttp's handshake (renamed): its peer certificates.
package net

import java.security.cert.Certificate

interface HandshakeInfo {
    fun certificates(): List<Certificate>
}

// Stand-in for OkHttp's certificate pinner (renamed) and its chain cleaner.
package net

import java.security.cert.Certificate

class Pinner(val chainCleaner: ChainCleaner?) {
    interface ChainCleaner {
        fun clean(chain: List<Certificate>, hostname: String): List<Certificate>
    }
}

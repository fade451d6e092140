// Stand-in for an obfuscated merged ThreadLocal of a library; the kind the app uses (1, for
// app.random.PerThreadRandom) gives each thread its own java.util.Random.
package threads

import java.util.Random

class PathPaint(val kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = Random()
}

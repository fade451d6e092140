// Stand-in for the Kotlin standard library's internal AbstractPlatformRandom, which the copied
// per-thread random (app.random.PerThreadRandom) extends: a kotlin Random drawing from the
// java.util.Random that getRandom gives.
package app.random

import java.util.Random

abstract class RandomProvider : kotlin.random.Random() {
    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int): Int = getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)
}

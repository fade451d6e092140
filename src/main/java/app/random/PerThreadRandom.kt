/*
 * Supplies a Random by casting the value held in randomHolder on each call.
 */
package app.random

import threads.PathPaint
import java.util.Random

class PerThreadRandom : RandomProvider() {
    val randomHolder = PathPaint(1)

    override fun getRandom(): Random = randomHolder.get() as Random
}

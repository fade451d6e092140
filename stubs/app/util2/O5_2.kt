// Stand-in for the animation library's color evaluator (obfuscated): interpolates two colors.
package app.util2

object O5_2 {
    @JvmStatic fun d(fraction: Float, start: Int, end: Int): Int = android.animation.ArgbEvaluator().evaluate(fraction, start, end) as Int
}

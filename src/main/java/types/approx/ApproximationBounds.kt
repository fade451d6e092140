package types.approx

/**
 * Lower and upper bounds of an approximated type.
 *
 * @param T the type of the bounds
 * @property lower the lower bound
 * @property upper the upper bound
 */
data class ApproximationBounds<out T>(val lower: T, val upper: T)

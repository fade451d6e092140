/* Kotlin's Pair under the renamed package app.tuple. */
package app.tuple

typealias Pair<A, B> = kotlin.Pair<A, B>

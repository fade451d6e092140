/* Stand-in for a library's single-item collection helper (app.inject.DispatchingLambda kind 3). */
package app.util

object CollectionHelpers {
    @JvmStatic fun toCollection(item: Any?): Collection<Any?> = listOf(item)
}

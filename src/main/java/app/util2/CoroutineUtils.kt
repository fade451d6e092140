/*
 * Runs DataStore migrations and their clean-ups, builds the message for an empty random range, and
 * draws a random Int from an inclusive IntRange.
 */
package app.util2

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import kotlin.random.Random

// Applies the migrations through the initializer, then runs every collected clean-up,
// rethrowing the first failure with later ones attached as suppressed.
suspend fun <T> runEachSuspending(
    migrations: List<DataMigration<T>>,
    initializer: DataStore<T>,
) {
    // Clean-ups are only queued inside the update transform and run after updateData has returned.
    val filters = mutableListOf<suspend () -> Unit>()

    initializer.updateData { startingData ->
        var data = startingData
        for (migration in migrations) {
            // Each migration sees the data left by the migrations before it, and only migrations
            // that accept that data get a clean-up.
            if (migration.shouldMigrate(data)) {
                filters.add { migration.cleanUp() }
                data = migration.migrate(data)
            }
        }
        data
    }

    var t: Throwable? = null
    for (filter in filters) {
        try {
            filter()
        } catch (e: Throwable) {
            val failure = t
            if (failure == null) t = e else failure.addSuppressed(e)
        }
    }
    t?.let { throw it }
}

fun randomRangeError(from: Number, to: Number): String =
    "Random range is empty: [$from, $to)."

/**
 * Maps the inclusive range onto nextInt's exclusive upper bound; for example 1..6 becomes
 * nextInt(1, 7).
 */
fun Random.nextIntInRange(range: IntRange): Int {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    }

    var b1 = range.first
    var b2 = range.last
    return when {
        b2 < Int.MAX_VALUE -> this.nextInt(b1, b2 + 1)
        // When last is Int.MAX_VALUE, last + 1 would overflow, so the draw is shifted down by one:
        // (MAX-1)..MAX becomes nextInt(MAX-2, MAX) + 1, which gives MAX-1 or MAX.
        b1 > Int.MIN_VALUE -> this.nextInt(b1 - 1, b2) + 1
        else -> this.nextInt()
    }
}

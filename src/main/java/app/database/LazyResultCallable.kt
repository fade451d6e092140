/*
 * Runs one of two deferred jobs chosen by action. With 0 it synchronously loads a Lottie
 * composition from the raw resource whose id is held in maxInclusive. Otherwise it hands out the
 * next job scheduler id by reading and advancing a counter stored in the work database
 * preferences.
 */
package app.database

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.workDatabase
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.cacheComposition
import com.airbnb.lottie.rawResCacheKey
import java.util.concurrent.Callable

class LazyResultCallable(
    val target: Any,
    val maxInclusive: Int,
    val action: Int
) : Callable<Any> {

    override fun call(): Any {
        return when (action) {
            0 -> {
                val animationView = target as LottieAnimationView
                // A cache key is built only when the view caches compositions; otherwise the key
                // passed is null.
                if (animationView.cacheComposition) {
                    val context = animationView.context
                    val resId = maxInclusive
                    rawResCacheKey(context, resId)
                        .let { LottieCompositionFactory.fromRawResSync(context, resId, it) }
                } else {
                    LottieCompositionFactory.fromRawResSync(
                        animationView.context,
                        maxInclusive,
                        null
                    )
                }
            }

            else -> {
                val idGenerator = target as IdGenerator
                val workDatabase = idGenerator.workDatabase as WorkDatabase
                // A missing stored value counts as 0.
                val oldValue = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")?.toInt() ?: 0
                // The stored id wraps back to 0 after Int.MAX_VALUE
                val id =
                    if (oldValue == Int.MAX_VALUE)
                        0
                    else
                        oldValue + 1

                workDatabase.preferenceDao()
                    .insertPreference(Preference("next_job_scheduler_id", id.toLong()))

                // Returns the value read before the increment when it lies in 0..maxInclusive;
                // e.g. stored 5 with maxInclusive 10 writes 6 and returns 5. Stored 12 writes 13,
                // then the else branch overwrites it with 1 and returns 0, so the next call
                // returns 1.
                if (oldValue in 0..maxInclusive)
                    oldValue
                else {
                    workDatabase.preferenceDao()
                        .insertPreference(Preference("next_job_scheduler_id", 1L))
                    0
                }
            }
        }
    }
}

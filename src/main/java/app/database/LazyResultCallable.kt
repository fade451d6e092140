package app.database

import androidx.work.impl.WorkDatabase
import com.airbnb.lottie.LottieAnimationView
import java.util.concurrent.Callable

class LazyResultCallable(
    val target: Any,
    val maxInclusive: Int,
    val action: Int
) : Callable<Any> {

    override fun call(): Any {
        // Any action other than 0 is handled as the id-generator case.
        return when (action) {
            0 -> {
                val animationView = target as LottieAnimationView
                if (animationView.l) {
                    val context = animationView.context
                    val resId = maxInclusive
                    D2.o_2.j(resId, context)
                        .let { D2.o_2.e(context, resId, it) }
                } else {
                    D2.o_2.e(
                        animationView.context,
                        maxInclusive,
                        null
                    )
                }
            }

            else -> {
                val idGenerator = target as o5.b_2
                val workDatabase = idGenerator.b as WorkDatabase
                // A missing stored value counts as 0, so the first call returns 0 and stores 1.
                val oldValue = workDatabase.r().M("next_job_scheduler_id")?.toInt() ?: 0
                // The stored id wraps back to 0 after Int.MAX_VALUE
                val id =
                    if (oldValue == Int.MAX_VALUE)
                        0
                    else
                        oldValue + 1

                workDatabase.r()
                    .O(u2.d_2("next_job_scheduler_id", id.toLong()))

                // An out-of-range id resets the counter. With maxInclusive 100 and a stored 150,
                // this stores 1 and returns 0, so the next call returns 1.
                if (oldValue in 0..maxInclusive)
                    oldValue
                else {
                    workDatabase.r()
                        .O(u2.d_2("next_job_scheduler_id", 1L))
                    0
                }
            }
        }
    }
}

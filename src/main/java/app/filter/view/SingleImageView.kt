/*
 * Cycles one image through the items list for five seconds once the view starts, then settles on
 * an item picked at random before cycling began. Callers fill items before onStart runs; random()
 * throws on an empty list.
 */
package app.filter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.util2.load
import app.util2.makeClickable
import kotlinx.coroutines.delay
import widget.BaseCardView

class SingleImageView(
    context: Context,
) : BaseCardView(context) {

    val items = mutableListOf<String>()

    val binding: ViewRandomQuestionBinding =
        ViewRandomQuestionBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    override val tapReactor: View
        get() = binding.tapReactor

    override fun onStart() {
        super.onStart()
        binding.tapReactor.makeClickable()
        launch {
            // The final image is chosen before the cycling begins.
            val resource = items.random()
            delay(1000)
            var running = 0L
            var index = 0
            // 50 ticks of 100 ms each, showing items in list order.
            while (running < 5000) {
                binding.image.load(items[index], null)
                delay(100)
                running += 100
                // The index wraps to 0 after the last item, so a three-item list shows 0, 1, 2, 0.
                index = if (index < items.size - 1) index + 1 else 0
            }
            binding.image.load(resource, null)
        }
    }
}

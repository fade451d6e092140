/*
 * Shows five card backgrounds that fill up one after another once the view starts, with each fill
 * stopping at a random depth. resetBackgrounds runs at construction and sets each card's drawable
 * with its level set to zero. onStart then raises the levels step by step inside a coroutine, so
 * calling reset again returns every card to empty.
 */
package app.filter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.util2.makeClickable
import com.veltelix.pirates.guess.filter.R
import kotlinx.coroutines.delay
import widget.BaseCardView

class CardRowView(
    context: Context,
) : BaseCardView(context) {

    private val binding: ViewCardRowBinding =
        ViewCardRowBinding.inflate(LayoutInflater.from(context), this, false)

    override val tapReactor: View
        get() = binding.tapReactor

    init {
        addView(binding.root)
        resetBackgrounds()
    }

    override fun onStart() {
        super.onStart()
        binding.tapReactor.makeClickable()
        launch {
            delay(1000)
            // The cards fill in this order (4, 3, 5, 1, 2), which matches the order in
            // resetBackgrounds.
            val cards = listOf(
                binding.card4,
                binding.card3,
                binding.card5,
                binding.card1,
                binding.card2,
            )
            for (card in cards) {
                // The chosen value is the final step count. For example, 30 gives steps 0..30,
                // ending at level 3000 after 31 ticks of 25 ms, about 0.78 s. The maximum of 100
                // reaches 10000, the top of the Drawable level range.
                val level = (30..100).random()
                for (index in 0..level) {
                    card.background.level = index * 100
                    delay(25)
                }
                // This pause comes after each card finishes and before the next card starts
                // filling.
                delay(600)
            }
        }
    }

    fun resetBackgrounds() {
        binding.card4.setBackgroundResource(R.drawable.gr_card_4)
        binding.card3.setBackgroundResource(R.drawable.gr_card_3)
        binding.card5.setBackgroundResource(R.drawable.gr_card_5)
        binding.card1.setBackgroundResource(R.drawable.gr_card_1)
        binding.card2.setBackgroundResource(R.drawable.gr_card_2)
        val cards = listOf(
            binding.card4,
            binding.card3,
            binding.card5,
            binding.card1,
            binding.card2,
        )
        cards.forEach {
            // A level of 0 shows each card as unfilled until onStart raises it.
            it.background.level = 0
        }
    }
}

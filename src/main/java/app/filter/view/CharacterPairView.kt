/*
 * Shows two character images that cycle rapidly for five seconds and then settle on a random pair.
 * bindFilter sets the labels, appends the filter's characters to the shared list and shows an
 * initial random pair. onStart reads the same list, so bindFilter must run first; otherwise
 * random() throws on the empty list.
 */
package app.filter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.util2.load
import app.util2.makeClickable
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomPairFilter
import kotlinx.coroutines.delay
import widget.BaseCardView

class CharacterPairView(
    context: Context,
) : BaseCardView(context) {

    private val binding: ViewCharacterPairBinding =
        ViewCharacterPairBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /**
     * This list is appended to on each bindFilter call and never cleared, so binding twice repeats
     * entries.
     */
    private val characters = mutableListOf<String>()

    override val tapReactor: View
        get() = binding.tapReactor

    override fun onStart() {
        super.onStart()
        binding.tapReactor.makeClickable()
        launch {
            // The final pair is picked before cycling starts, and the same character can be picked
            // for both sides.
            val left = characters.random()
            val right = characters.random()
            delay(1000)
            var running = 0L
            var leftIndex = 0
            var rightIndex = 0
            // 5000 ms at 100 ms per tick gives 50 frames.
            while (running < 5000) {
                binding.firstImage.load(characters[leftIndex], null)
                binding.secondImage.load(characters[rightIndex], null)
                delay(100)
                running += 100
                leftIndex = if (leftIndex < characters.size - 1) leftIndex + 1 else 0
                // The right side steps by two and wraps to 0. With 5 characters it shows indices
                // 0, 2, 4, 0, and with 1 character it stays at 0.
                rightIndex = if (rightIndex < characters.size - 2) rightIndex + 2 else 0
            }
            binding.firstImage.load(left, null)
            binding.secondImage.load(right, null)
        }
    }

    suspend fun bindFilter(filter: RandomPairFilter) {
        binding.firstLabel.text = filter.firstTitle
        binding.secondLabel.text = filter.secondTitle
        val localCharacters = filter.characters
        characters.addAll(localCharacters)
        preloadImages(localCharacters)
        val left = localCharacters.random()
        val right = localCharacters.random()

        binding.firstImage.load(left, null)
        binding.secondImage.load(right, null)
    }
}

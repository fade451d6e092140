/*
 * Runs a three-digit passcode guessing card. A random code is shown when the view is created; on
 * start, a coroutine slides that code down for four seconds while shuffling random codes, then
 * settles on a final code and sets ready. Only after that do taps on the key grid fill the three
 * key slots in order. Once all three slots are filled, the joined digits are compared with the
 * displayed code to show a correct or incorrect icon and recolor the slots.
 */
package passcode

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import app.util2.show
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.passcode.Key
import databinding.PasscodeBinding
import kotlinx.coroutines.delay
import java.text.DecimalFormat
import java.util.Locale
import widget.BaseCardView

class PasscodeView(
    context: Context
) : BaseCardView(context, null, 0) {

    private val binding: PasscodeBinding =
        PasscodeBinding
            .inflate(LayoutInflater.from(context), this, true)

    override val tapReactor: View
        get() = binding.tapReactor

    /**
     * Digit colors used by colorize, cycled by character index.
     */
    val colors: List<Int> = listOf("#FF9758", "#7499FF", "#FFB924").map(Color::parseColor)
    /**
     * Pads codes to three digits, so 7 formats as 007 and 42 as 042.
     */
    val decimalFormat = DecimalFormat("000")

    private var ready = false
    /**
     * Number of key slots filled so far. It is also the index of the next slot to fill and stops
     * at 3.
     */
    private var revealedCount = 0

    private val _keyboardAdapter: KeyboardAdapter by lazy {
        KeyboardAdapter(::onNumberSelected)
    }

    private val keyViews = listOf(
        binding.key1,
        binding.key2,
        binding.key3)

    init {
        binding.keyboard.layoutManager = GridLayoutManager(context, 3)
        binding.keyboard.adapter = _keyboardAdapter
        _keyboardAdapter.submitList(Key.entries)

        // Only the initial display; runCountdown replaces this text once it runs.
        val totalCode = randomCode()
        val formattedCode = decimalFormat.format(totalCode)
        binding.passcode.text = colorize(formattedCode)
    }

    override fun onStart() {
        super.onStart()
        binding.tapReactor.show()

        launch {
            runCountdown()
        }
    }

    fun colorize(text: String): SpannableString {
        val spannable = SpannableString(text)
        for (i in text.indices) {
            // The index modulo three cycles the palette: characters 0, 1 and 2 take the three
            // colors, and a fourth character would reuse the first.
            val color = colors[i % colors.size]
            spannable.setSpan(ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private suspend fun runCountdown() {
        delay(1_000L)
        val totalCode = randomCode()
        val start = decimalFormat.format(totalCode)

        // Vertical gap between the tops of the two views. Animating translationY by this amount
        // ends the passcode aligned with the top of revealTarget.
        val translationDistance = binding.revealTarget.top - binding.passcode.top
        val move = ObjectAnimator.ofFloat(binding.passcode, "translationY", 0f, translationDistance.toFloat())
        move.duration = 4_000L
        move.interpolator = LinearInterpolator()
        move.start()

        // Shuffle random codes while the passcode slides, then settle on the real one
        var elapsed = 0L
        // Forty 100 ms steps span the same 4 s as the slide, so the shuffle stops at about the
        // time the slide ends.
        while (elapsed < 4_000L) {
            val code = randomCode()
            val decimal = decimalFormat.format(code)
            binding.passcode.text = colorize(decimal)
            delay(100L)
            elapsed += 100
        }

        binding.passcode.text = colorize(start)
        // Unlocks key input in revealKey; taps before this point are ignored.
        ready = true
    }

    fun onNumberSelected(key: Key) {
        launch { revealKey(key) }
    }

    private suspend fun revealKey(key: Key) {
        // Called before the ready check, so every tap counts as an interaction even when it is
        // ignored.
        onInteraction()
        if (!ready) return
        if (revealedCount >= 3) return

        keyViews[revealedCount].text = String.format(Locale.getDefault(), "%d", key.value)
        revealedCount++

        if (revealedCount == 3) {
            // Joins the slot texts in order, so 0, 4 and 2 give 042. This is compared with the
            // displayed padded code.
            val guessCode = keyViews.joinToString("") { it.text.toString() }
            val (iconRes, color) = if (guessCode == binding.passcode.text.toString()) {
                R.drawable.ic_correct to Color.parseColor("#65FF8A")
            } else {
                R.drawable.ic_incorrect to Color.parseColor("#FF6059")
            }
            // Waits half a second after the third digit before showing the result icon and color.
            delay(500)
            binding.resultIcon.setImageResource(iconRes)
            binding.resultIcon.show()
            keyViews.forEach { it.setTextColor(color) }
        }
    }

    companion object {
        fun randomCode() : Int {
            // The range is inclusive, so every result fits the three-digit format.
            return (0..999).random()
        }
    }
}

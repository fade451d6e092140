/*
 * Switches the feedback input's background as text is edited: gray when the trimmed text is empty,
 * the normal rounded background otherwise.
 */
package app.feedback.ui

import android.text.Editable
import android.text.TextWatcher
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.page.feedback.FeedbackFragment
import app.databinding.FeedbackBinding

class FeedbackTextWatcher(private val fragment: FeedbackFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Trimming makes whitespace-only input such as "   " count as empty, so it keeps the gray
        // background.
        val textInput = s.toString().trim()
        if (textInput.isEmpty()) {
            (fragment.binding as FeedbackBinding).input.setBackgroundResource(R.drawable.background_edittest_gray_rounded)
        } else {
            (fragment.binding as FeedbackBinding).input.setBackgroundResource(R.drawable.background_edittext_rounded)
        }
    }
}

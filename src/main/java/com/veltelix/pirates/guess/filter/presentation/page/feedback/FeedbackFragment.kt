/*
 * Lets the user type feedback and post it to a Slack channel, closing the screen on success.
 * setupViews wires the text watcher, the back and send buttons, and keyboard tracking. From
 * Android R onward, keyboard tracking uses an IME insets listener. Before R it uses a global
 * layout listener, which onDestroyView removes under the same SDK check. sendFeedback reads the
 * text on the main thread, posts on the IO dispatcher within the view lifecycle, and reports the
 * outcome with a toast.
 */
package com.veltelix.pirates.guess.filter.presentation.page.feedback

import app.feedback.ui.FeedbackTextWatcher
import app.feedback.ui.ImeInsetsListener
import app.feedback.ui.KeyboardLayoutListener
import app.fragment.launchInViewLifecycle
import app.fragment.popBackStack
import android.os.Build
import android.widget.Toast
import androidx.core.view.ViewCompat
import app.util2.setOnClick
import app.databinding.FeedbackBinding
import app.insets.DetailInsetsListener
import app.base.LifecycleOwnerHolder
import com.veltelix.feedback.api.SlackMessageBody
import com.veltelix.feedback.api.SlackService
import com.veltelix.pirates.guess.filter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import prefs.PrefsHolder

class FeedbackFragment : LifecycleOwnerHolder<FeedbackBinding>() {

    /**
     * Set only on releases before R, and only when the activity has a window; onDestroyView
     * removes it from the title's tree observer.
     */
    private lateinit var globalLayoutListener: KeyboardLayoutListener

    override fun createBinding(): FeedbackBinding {
        return FeedbackBinding.inflate(layoutInflater)
    }

    override fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.title,
            DetailInsetsListener(1))
    }

    override fun setupViews() {
        binding.toolbar.title.text = getString(R.string.feedback)
        binding.input.addTextChangedListener(FeedbackTextWatcher(this))
        if (activity?.window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                binding.content.setOnApplyWindowInsetsListener(ImeInsetsListener())
            } else {
                // Older releases track the keyboard through layout changes
                globalLayoutListener = KeyboardLayoutListener(this)
                binding.title.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
        binding.toolbar.back.setOnClick {
            popBackStack()
        }
        binding.sendButton.setOnClick {
            sendFeedback()
        }
    }

    /**
     * Posts the typed text to the feedback channel at the URL set as feedback_url (the app's
     * default, or the preference of that name); blank text is not sent. The screen closes once the
     * message is delivered.
     */
    private fun sendFeedback() {
        val message = binding.input.text.toString()
        if (message.isBlank()) return
        // A stored feedback_url preference takes priority; when it is missing (null) the string
        // resource is used.
        val url = get<PrefsHolder>().sharedPreferences.getString("feedback_url", null) ?: getString(R.string.feedback_url)
        val body = SlackMessageBody(getString(R.string.feedback_channel), message)
        launchInViewLifecycle {
            // runCatching turns any thrown error into null, so a network failure is handled like a
            // rejected post instead of ending the coroutine.
            val response = withContext(Dispatchers.IO) { runCatching { SlackService(url).postMessage(body) }.getOrNull() }
            // Only a response with ok set to true counts; on null or false the failure toast shows
            // and the screen stays open with the typed text.
            val sent = response?.ok == true
            Toast.makeText(requireContext(), if (sent) R.string.feedback_sent else R.string.feedback_failed, Toast.LENGTH_SHORT).show()
            if (sent) popBackStack()
        }
    }

    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            binding.title.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }
}

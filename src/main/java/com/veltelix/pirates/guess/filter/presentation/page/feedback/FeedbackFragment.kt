package com.veltelix.pirates.guess.filter.presentation.page.feedback

import app.feedback.ui.FeedbackTextWatcher
import app.feedback.ui.ImeInsetsListener
import app.feedback.ui.KeyboardLayoutListener
import app.fragment.popBackStack
import android.os.Build
import androidx.core.view.ViewCompat
import app.util2.setOnClick
import app.databinding.FeedbackBinding
import app.insets.DetailInsetsListener
import app.base.LifecycleOwnerHolder
import com.veltelix.pirates.guess.filter.R

class FeedbackFragment : LifecycleOwnerHolder<FeedbackBinding>() {

    /**
     * Assigned only below Android R, where keyboard changes are tracked through global layout
     * passes.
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
        // Without an activity window, neither keyboard tracker is installed.
        if (activity?.window != null) {
            // From Android R the content view reads IME insets directly, so no layout listener is
            // added.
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

    override fun onDestroyView() {
        // Mirrors the version check in setupViews so the listener is removed only where it was
        // added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            binding.title.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }
}

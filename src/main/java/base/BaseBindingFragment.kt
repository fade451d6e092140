package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * The dialogs' base: it inflates the view binding and then calls setupViews (bindListeners in the
 * popups' words).
 */
abstract class BaseBindingFragment<B : ViewBinding> : DialogFragment() {
    lateinit var binding: B

    abstract fun createBinding(): B

    open fun setupViews() {}

    open fun bindListeners() {}

    /** Closes the dialog (the popups' name for dismiss). */
    fun close() = dismiss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()
    }
}

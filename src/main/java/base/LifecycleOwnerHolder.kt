package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The screens' base fragment: it inflates the view binding, then calls the screen's hooks once the
 * view exists. Screens name the hooks in one of two ways (createBinding or inflateBinding,
 * setupViews or initViews, observeState or initObservers ...); every hook is a no-op until
 * overridden.
 */
abstract class LifecycleOwnerHolder<B : ViewBinding> : Fragment() {
    lateinit var binding: B

    open fun createBinding(): B = inflateBinding()

    open fun inflateBinding(): B = throw IllegalStateException("${javaClass.name} creates no binding")

    open fun setupInsets() {}

    open fun applyWindowInsets() {}

    open fun setupViews() {}

    open fun initViews() {}

    open fun setupListeners() {}

    open fun observeState() {}

    open fun observeData() {}

    open fun initObservers() {}

    open fun observeViewModel() {}

    open fun onDestroyBinding() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        applyWindowInsets()
        setupViews()
        initViews()
        setupListeners()
        observeState()
        observeData()
        initObservers()
        observeViewModel()
    }

    override fun onDestroyView() {
        onDestroyBinding()
        super.onDestroyView()
    }
}

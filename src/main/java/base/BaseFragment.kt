package base

/** The list screens' name for the screens' base fragment. */
typealias BaseFragment<B> = LifecycleOwnerHolder<B>

package app.base

/** Another package's name for the screens' base fragment. */
typealias LifecycleOwnerHolder<B> = base.LifecycleOwnerHolder<B>

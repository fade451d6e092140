package app.lambda

import kotlin.jvm.internal.Lambda

/**
 * A compiled zero-argument lambda that yields the object it captured: the owner a view model is
 * looked up for (app.inject.DispatchingLambda kind 1), or the built-ins a setting is computed from
 * (kind 4). index tells the captured lambdas apart.
 */
class IndexedLambda(@JvmField val target: Any?, @JvmField val index: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = target
}

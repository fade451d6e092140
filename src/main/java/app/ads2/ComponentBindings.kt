/*
 * Holds two lazily built components. Each one is created on its first access, from the modules
 * passed in.
 */
package app.ads2

import kotlin.lazy

class ComponentBindings(androidComponent: AppModule, trackerComponent: LazyServices) {

    @JvmField
    val adComponent = lazy(FactoryLambda(androidComponent, trackerComponent, this, 3))

    @JvmField
    val analyticsComponent = lazy(LazyFactory2(androidComponent, 16))
}

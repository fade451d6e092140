package app.ads2

import app.util2.LazyValues

class ComponentBindings(androidComponent: AppModule, trackerComponent: LazyServices) {

    /**
     * The factory is given this instance together with both components.
     */
    @JvmField
    val adComponent = LazyValues.of(FactoryLambda(androidComponent, trackerComponent, this, 3))

    @JvmField
    val analyticsComponent = LazyValues.of(LazyFactory2(androidComponent, 16))
}

// Stand-in for the SDK's lazy factory of the consent source from the android component.
package app.ads2

class LazyFactory2(val androidComponent: AppModule, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ConsentLogger()
}

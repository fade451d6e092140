// Stand-in for the media player library's constant supplier (renamed here; the real one is
// package-private): it supplies the value it was built with.
package supply

class ValueSupplier(private val value: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = value
}

// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// how an annotation instance's toString writes one of its arguments, "name=value".
package runtime.annotations

object AnnotationFormat {
    @JvmField
    val ENTRY: (Map.Entry<*, *>) -> CharSequence = { (name, value) -> "$name=$value" }
}

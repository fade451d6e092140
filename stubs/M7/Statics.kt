/* Stand-ins for two obfuscated library classes (not identified) whose static values MediaHelpers' no-argument constructor reads. */
package M7

object O_2 {
    @JvmField val c: Any? = null
}

object r0_2 {
    @JvmField val g: Any? = null
}

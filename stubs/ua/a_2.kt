// Stand-in for the GL helper (obfuscated): checks for a GL error after an operation.
package ua

object a_2 {
    @JvmStatic fun b(operation: String) {}
}

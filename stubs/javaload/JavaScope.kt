// Stand-in for kotlin-reflect's Java member scope (renamed): its context's components.
package javaload

class JavaScope(val context: Context) {
    class Context(val components: Any?)
}

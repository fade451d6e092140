// Stand-in for kotlin-reflect's type (renamed): its constructor's classifier.
package types

interface TypeRef {
    fun typeConstructor(): Constructor

    interface Constructor {
        fun classifier(): Any?
    }
}

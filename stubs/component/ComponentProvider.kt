// Stand-in for an obfuscated Firebase component interface (its artifact is not known) that a lazy
// initialiser in guideline/DependencyProvider.kt asks FirebaseApp for; nothing calls that initialiser.
package component

interface ComponentProvider {
    fun provide(): Any?
}

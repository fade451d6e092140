// Stand-in for an obfuscated library internal (its artifact is not known) that one of the lazy
// initialisers in guideline/DependencyProvider.kt builds; nothing reads it.
package holder

class ObjectHolder

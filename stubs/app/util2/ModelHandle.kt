/* Stand-in for an ML Kit model handle, as far as its library name is read for the version lookup. */
package app.util2

class ModelHandle(@JvmField val libraryName: String)

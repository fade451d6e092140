// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// a reference to a class by its name.
package runtime.api

class ClassRef(val name: String)

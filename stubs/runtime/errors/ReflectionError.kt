// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// the error that reflection reports on inconsistent metadata.
package runtime.errors

class ReflectionError(message: String) : Error(message)

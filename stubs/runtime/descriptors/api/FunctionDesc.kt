// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// a function's descriptor: its name and its JVM signature.
package runtime.descriptors.api

class FunctionDesc(val name: String, val jvmSignature: String)

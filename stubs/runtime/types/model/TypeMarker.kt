// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// the marker of a type in the type system's model.
package runtime.types.model

interface TypeMarker

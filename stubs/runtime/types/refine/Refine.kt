// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// a captured type's constructor (its supertypes computed once) and the refiner of types.
package runtime.types.refine

import runtime.types.SimpleTypeValue

class TypeRefiner

class NewCapturedConstructor(supertypes: () -> List<SimpleTypeValue>?) {
    val supertypesLazy: Lazy<List<SimpleTypeValue>?> = lazy(supertypes)
}

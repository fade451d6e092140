/*
 * Stand-ins for kotlin-reflect's callable references (KFunctionImpl, KProperty0..2Impl and the
 * mutable ones) under the renamed package reflection: each keeps its container and descriptor.
 */
package reflection

class DeclarationContainer

open class ReflectedCallable(@JvmField val container: DeclarationContainer, @JvmField val descriptor: Any)

class ReflectedFunction(container: DeclarationContainer, descriptor: Any) : ReflectedCallable(container, descriptor)
class ReflectedProperty0(container: DeclarationContainer, descriptor: Any) : ReflectedCallable(container, descriptor)
class ReflectedProperty1(container: DeclarationContainer, descriptor: Any) : ReflectedCallable(container, descriptor)
class ReflectedProperty2(container: DeclarationContainer, descriptor: Any) : ReflectedCallable(container, descriptor)
class ReflectedMutableProperty0(container: DeclarationContainer, descriptor: Any) : ReflectedCallable(container, descriptor)
class ReflectedMutableProperty1(container: DeclarationContainer, descriptor: Any) : ReflectedCallable(container, descriptor)
class ReflectedMutableProperty2(container: DeclarationContainer, descriptor: Any) : ReflectedCallable(container, descriptor)

/*
 * Stand-ins for kotlin-reflect internals copied under renamed packages (app.reflect.*), as
 * app.inject.DispatchingLambda kinds 3 to 13 build and read them: plain holders of what they are
 * given, with the members called.
 */
package app.reflect.descriptors.impl

import app.reflect.annotations.Annotations
import app.reflect.builtins.ClassMemberScope
import app.reflect.descriptors.ClassDescriptor
import app.reflect.storage.StorageManager
import app.reflect.types.TypeSubstitutor

class SimpleClassDescriptor(
    @JvmField val containingDeclaration: Any?,
    name: Any?,
    @JvmField val modality: Int,
    @JvmField val classKind: Int,
    @JvmField val supertypes: Collection<Any?>,
    @JvmField val storageManager: StorageManager,
) : ClassDescriptor(name) {
    var memberScope: ClassMemberScope? = null
    var constructors: Set<Any?> = emptySet()
    var primaryConstructor: Any? = null

    fun initialize(memberScope: ClassMemberScope, constructors: Set<Any?>, primaryConstructor: Any?) {
        this.memberScope = memberScope
        this.constructors = constructors
        this.primaryConstructor = primaryConstructor
    }
}

class ReceiverParameter(@JvmField val type: Any?) {
    fun substitute(substitutor: TypeSubstitutor) = ReceiverParameter(substitutor.type)
}

class ClassConstructor(
    @JvmField val annotations: Annotations,
    @JvmField val kind: Int,
    @JvmField val dispatchReceiverParameter: ReceiverParameter?,
    @JvmField val contextReceiverParameters: List<ReceiverParameter>,
)

class TypeAliasDescriptor(
    @JvmField val source: Any?,
    @JvmField val classDescriptor: ClassDescriptor?,
    @JvmField val expandedType: Any?,
    @JvmField val declaredTypeParameters: List<Any?>,
    @JvmField val visibility: Any?,
)

class TypeAliasConstructor(
    @JvmField val storageManager: StorageManager,
    @JvmField val typeAliasDescriptor: TypeAliasDescriptor,
    @JvmField val underlyingConstructor: ClassConstructor,
    @JvmField val original: TypeAliasConstructor?,
    @JvmField val annotations: Annotations,
    @JvmField val kind: Int,
    @JvmField val source: Any?,
) {
    @JvmField var valueParameters: List<Any?> = emptyList()
    @JvmField var returnType: Any? = null
    var dispatchReceiver: ReceiverParameter? = null
    var contextReceivers: List<ReceiverParameter> = emptyList()
    var typeParameters: List<Any?> = emptyList()
    var visibility: Any? = null

    /**
     * Drops the extension receiver and the modality it is given, whereas kotlin-reflect's
     * FunctionDescriptorImpl.initialize, which its type-alias constructor inherits, stores them
     * along with the other values.
     */
    fun initialize(
        extensionReceiver: ReceiverParameter?, dispatchReceiver: ReceiverParameter?, contextReceivers: List<ReceiverParameter>,
        typeParameters: List<Any?>, valueParameters: List<Any?>, returnType: Any?, modality: Int, visibility: Any?,
    ) {
        this.dispatchReceiver = dispatchReceiver
        this.contextReceivers = contextReceivers
        this.typeParameters = typeParameters
        this.valueParameters = valueParameters
        this.returnType = returnType
        this.visibility = visibility
    }
}

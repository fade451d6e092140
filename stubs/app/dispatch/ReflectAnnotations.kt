/*
 * Stand-ins for kotlin-reflect's annotation-and-constant loader pieces copied under the renamed
 * package app.dispatch, as MultiHandler kind 2 uses them: the protos with their extensions, the
 * extension keys of the serializer protocol, the name resolver and the loader of annotations and
 * constants (it finds none).
 */
package app.dispatch

open class ProtoMessage {
    private val extensions = HashMap<Any?, Any?>()

    /**
     * An absent extension gives null here, where protobuf's getExtension returns the extension's
     * default value (an empty list for a repeated one).
     */
    fun getExtension(key: Any?): Any? = extensions[key]

    fun setExtension(key: Any?, value: Any?) {
        extensions[key] = value
    }
}

open class CallableProto : ProtoMessage()
class ProtoFunction : CallableProto()
class ProtoProperty : CallableProto()
class ProtoConstructor : CallableProto()
class ProtoHolder3 : ProtoMessage()
class ProtoHolder4 : ProtoMessage()
class ProtoParameter : ProtoMessage()
class ProtoEnumEntry : ProtoMessage()
class ProtoAnnotation
class ProtoValue
class NameResolver

class WrapperHolder(@JvmField val nameResolver: Any?)

class PathAnimation(@JvmField val classProto: ProtoMessage, @JvmField val nameResolver: Any?)

class ProtoHolder2 {
    @JvmField val compileTimeValue = Any()
    @JvmField val typeAnnotation = Any()
    @JvmField val typeParameterAnnotation = Any()
    @JvmField val parameterAnnotation = Any()
    @JvmField val classAnnotation = Any()
    @JvmField val constructorAnnotation = Any()
    @JvmField val functionAnnotation = Any()
    @JvmField val propertyAnnotation = Any()
    @JvmField val propertyGetterAnnotation = Any()
    @JvmField val propertySetterAnnotation = Any()
    @JvmField val enumEntryAnnotation = Any()
}

class ModuleRef
class ClassLookup

class ExtensionHolder(@JvmField val module: ModuleRef, @JvmField val classLookup: ClassLookup?) {
    fun loadConstant(type: AdMarkupParser, value: ProtoValue, nameResolver: NameResolver): Any? = null

    /**
     * The proto comes back unchanged, where kotlin-reflect's loader builds an annotation
     * descriptor from it.
     */
    fun loadAnnotation(annotation: ProtoAnnotation, nameResolver: NameResolver): Any? = annotation
}

/** The callable kind of a proto by its compiled ordinal: 1 property, 2 getter, 3 setter. */
object QuartileIndex {
    @JvmStatic fun ordinalOf(kind: Int): Int = kind - 1
}

interface AnnotationLoader {
    fun loadClassAnnotations(container: PathAnimation): java.util.ArrayList<Any?>
    fun loadCallableAnnotations(w: WrapperHolder, proto: CallableProto, i: Int): List<Any?>
    fun loadPropertyFieldAnnotations(w: WrapperHolder, proto: ProtoProperty): List<Any?>
    fun loadPropertyDelegateAnnotations(w: WrapperHolder, proto: ProtoProperty): List<Any?>
    fun loadEnumEntryAnnotations(container: WrapperHolder, t: ProtoEnumEntry): List<Any?>
    fun loadValueParameterAnnotations(w: WrapperHolder, callableProto: CallableProto, i: Int, i2: Int, z: ProtoParameter): List<Any?>
    fun loadReceiverAnnotations(w: WrapperHolder, proto: CallableProto, i: Int): List<Any?>
    fun loadTypeAnnotations(proto: ProtoHolder3, nameResolver: NameResolver): java.util.ArrayList<Any?>
    fun loadTypeParameterAnnotations(proto: ProtoHolder4, nameResolver: NameResolver): java.util.ArrayList<Any?>
    fun loadConstant(w: WrapperHolder, proto: ProtoProperty, x: AdMarkupParser): Any?
    fun loadDefaultValue(w: WrapperHolder, proto: ProtoProperty, x: AdMarkupParser): Any?
}

/*
 * Stand-ins for kotlin-reflect internals copied under renamed packages (app.reflect.*), as
 * app.inject.DispatchingLambda kinds 3 to 13 build and read them: plain holders of what they are
 * given, with the members called.
 */
package app.reflect.descriptors

import app.reflect.annotations.Annotations
import app.reflect.lookup.MissingClasses

interface AnnotatedDeclaration {
    val annotations: Annotations
}

open class ClassDescriptor(@JvmField val name: Any?) {
    val defaultType: Any? get() = name
}

class BuiltIns {
    private val classes = HashMap<Any?, ClassDescriptor>()

    fun anyType(): Any? = getBuiltInClassByFqName("kotlin.Any").defaultType

    fun getBuiltInClassByFqName(fqName: Any?): ClassDescriptor = classes.getOrPut(fqName) { ClassDescriptor(fqName) }
}

class ModuleDescriptor(@JvmField val builtIns: BuiltIns = BuiltIns())

object ClassLookup {
    @JvmStatic
    fun findClass(module: ModuleDescriptor, classId: Any?, notFound: MissingClasses): ClassDescriptor =
        module.builtIns.getBuiltInClassByFqName(classId)
}

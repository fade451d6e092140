/*
 * Stand-ins for kotlin-reflect internals copied under renamed packages (app.reflect.*), as
 * app.inject.DispatchingLambda kinds 3 to 13 build and read them: plain holders of what they are
 * given, with the members called.
 */
package app.reflect.java.descriptors

import app.reflect.descriptors.ClassDescriptor
import app.reflect.java.context.ResolverContext
import app.reflect.java.structure.JavaAnnotation

class LazyAnnotationDescriptor(@JvmField val context: ResolverContext, @JvmField val annotation: JavaAnnotation)

class LazyClassDescriptor(
    @JvmField val resolverContext: ResolverContext,
    @JvmField val containingDeclaration: Any?,
    @JvmField val jClass: Any?,
    @JvmField val outerClass: ClassDescriptor?,
) : ClassDescriptor(jClass)

class JavaPackage(@JvmField val fqName: Any?)

class LazyPackageFragment(@JvmField val javaPackage: JavaPackage)

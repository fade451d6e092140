/*
 * Stand-ins for kotlin-reflect internals copied under renamed packages (app.reflect.*), as
 * app.inject.DispatchingLambda kinds 3 to 13 build and read them: plain holders of what they are
 * given, with the members called.
 */
package app.reflect.java.lazy

import app.reflect.annotations.Annotations
import app.reflect.descriptors.ModuleDescriptor
import app.reflect.java.context.ResolverContext

class LazyAnnotations(@JvmField val context: ResolverContext)

class ClassFinder {
    private val known = HashMap<Any?, MutableSet<String>>()

    /**
     * Always null here, since nothing fills the map.
     */
    fun knownClassNamesInPackage(packageFqName: Any?): Set<String>? = known[packageFqName]
}

class QualifierResolver {
    /**
     * Returns the defaults unchanged and ignores the annotations, unlike kotlin-reflect, which
     * merges qualifier defaults read from them.
     */
    fun mergeDefaultQualifiers(defaultQualifiers: Any?, annotations: Annotations): Any? = defaultQualifiers
}

class ResolverComponents(
    @JvmField val storageManager: Any?, @JvmField val finder: ClassFinder, @JvmField val classFinder: Any?,
    @JvmField val deserializedResolver: Any?, @JvmField val signaturePropagator: Any?, @JvmField val errorReporter: Any?,
    @JvmField val propertyInitializerEvaluator: Any?, @JvmField val samConversionResolver: Any?,
    @JvmField val sourceElementFactory: Any?, @JvmField val moduleClassResolver: Any?, @JvmField val packagePartProvider: Any?,
    @JvmField val supertypeLoopChecker: Any?, @JvmField val lookupTracker: Any?, @JvmField val module: ModuleDescriptor,
    @JvmField val reflectionTypes: Any?, @JvmField val annotationTypeQualifierResolver: QualifierResolver,
    @JvmField val signatureEnhancement: Any?, @JvmField val javaClassesTracker: Any?, @JvmField val settings: Any?,
    @JvmField val kotlinTypeChecker: Any?, @JvmField val typeEnhancementState: Any?, @JvmField val moduleResolver: Any?,
)

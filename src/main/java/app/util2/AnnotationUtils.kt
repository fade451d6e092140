package app.util2

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt as AnnotationClassId
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation as AnnotationWrapper
import kotlin.reflect.jvm.internal.impl.name.FqName

fun Array<Annotation>.findAnnotation(fqName: FqName): AnnotationWrapper? {
    // Returns the first annotation whose class has this fully qualified name, or null.
    val annotation = firstOrNull {
        AnnotationClassId.getClassId(it.annotationClass.java).asSingleFqName() == fqName
    }
    return if (annotation != null) AnnotationWrapper(annotation) else null
}

fun Array<Annotation>.wrapAnnotations(): ArrayList<AnnotationWrapper> {
    // Capacity is preset to the array size; order is kept.
    return mapTo(ArrayList(size)) { AnnotationWrapper(it) }
}

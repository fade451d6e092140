/*
 * Wraps JVM annotation arrays as ReflectJavaAnnotation objects: either every annotation in its
 * original order, or only the first one whose class's fully qualified name equals a given FqName,
 * with null when none matches.
 */
package app.util2

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.name.FqName

fun Array<Annotation>.findAnnotation(fqName: FqName): ReflectJavaAnnotation? {
    val annotation = firstOrNull {
        ReflectClassUtilKt.getClassId(it.annotationClass.java).asSingleFqName() == fqName
    }
    return if (annotation != null) ReflectJavaAnnotation(annotation) else null
}

fun Array<Annotation>.wrapAnnotations(): ArrayList<ReflectJavaAnnotation> {
    return mapTo(ArrayList(size)) { ReflectJavaAnnotation(it) }
}

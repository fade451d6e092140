// Stand-in for kotlin-reflect's private lazy initialisers of a Java resolver context's default type
// qualifiers, as the copied context helpers (DotsIndicatorAttacher's companion) build them: kind 10
// reads a declaration's annotations, kind 11 the annotations given.
package initializers

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt

class ContextInitializer(private val kind: Int, private val context: LazyJavaResolverContext, private val arg: Any) :
    () -> JavaTypeQualifiersByElementType? {
    override fun invoke() =
        ContextKt.computeNewDefaultTypeQualifiers(context, if (kind == 10) (arg as Annotated).annotations else arg as Annotations)
}

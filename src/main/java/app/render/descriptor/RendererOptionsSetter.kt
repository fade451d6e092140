package app.render.descriptor

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as DescriptorNode
import kotlin.reflect.jvm.internal.impl.renderer.ClassifierNamePolicy as ClassifierNaming
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as DescriptorOptionsBuilder
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy as SynthesizedNamePolicy
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeRef

// Preset option blocks applied to a DescriptorOptionsBuilder, plus small text and type mappers.
@Suppress("MemberVisibilityCanBePrivate", "DuplicatedCode")
object RendererOptionsSetter {

    /**
     * Each block sets its options on top of the options' current state, so the order of
     * application matters.
     */
    @JvmField
    val DEFAULT_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setWithDefinedIn(false)
        setModifiers(emptySet())
    }

    @JvmField
    val VERBOSE_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setWithDefinedIn(false)
        setModifiers(emptySet())
        setWithoutSuperTypes(true)
    }

    @JvmField
    val ANNOTATED_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setWithDefinedIn(false)
    }

    @JvmField
    val PARAMETER_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setModifiers(emptySet())
        setClassifierNamePolicy(ClassifierNaming.SOURCE_CODE_QUALIFIED.INSTANCE)
        setParameterNameRenderingPolicy(SynthesizedNamePolicy.ONLY_NON_SYNTHESIZED)
    }

    @JvmField
    val CLASSIFIER_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setDebugMode(true)
        setClassifierNamePolicy(ClassifierNaming.FULLY_QUALIFIED.INSTANCE)
        setModifiers(DescriptorRendererModifier.ALL)
    }

    @JvmField
    val SHORT_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setModifiers(DescriptorRendererModifier.ALL_EXCEPT_ANNOTATIONS)
    }

    @JvmField
    val MINIMAL_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setModifiers(DescriptorRendererModifier.ALL)
    }

    @JvmField
    val QUALIFIED_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setTextFormat(RenderingFormat.HTML)
        setModifiers(DescriptorRendererModifier.ALL)
    }

    @JvmField
    val SYNTHESIZED_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setWithDefinedIn(false)
        setModifiers(emptySet())
        setClassifierNamePolicy(ClassifierNaming.SOURCE_CODE_QUALIFIED.INSTANCE)
        setWithoutTypeParameters(true)
        setParameterNameRenderingPolicy(SynthesizedNamePolicy.NONE)
        setReceiverAfterName(true)
        setRenderCompanionObjectName(true)
        setWithoutSuperTypes(true)
        setStartFromName(true)
    }

    @JvmField
    val NO_SYNTHESIZED_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setClassifierNamePolicy(ClassifierNaming.SOURCE_CODE_QUALIFIED.INSTANCE)
        setParameterNameRenderingPolicy(SynthesizedNamePolicy.ONLY_NON_SYNTHESIZED)
    }

    /**
     * Appends the two hidden annotations and keeps any exclusions already set on the builder.
     */
    @JvmField
    val EXCLUDED_ANNOTATION_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setExcludedTypeAnnotationClasses(
            getExcludedTypeAnnotationClasses() + listOf(StandardNames.FqNames.extensionFunctionType, StandardNames.FqNames.contextFunctionTypeParams)
        )
    }

    /**
     * Renders every node as an empty string.
     */
    @JvmField
    val EMPTY_TEXT: (DescriptorNode) -> String = { _ -> "" }

    /**
     * Identity mapper; behaves the same as UNCHANGED_TYPE.
     */
    @JvmField
    val PLAIN_OPTIONS: (TypeRef) -> TypeRef = { it }

    @JvmField
    val ELLIPSIS_OPTIONS: (DescriptorNode) -> String = { "..." }

    @JvmField
    val UNCHANGED_TYPE: (TypeRef) -> TypeRef = { it }
}

/*
 * The presets are receiver lambdas that a caller runs against a DescriptorRendererOptions, and
 * each one calls setters only for the options it names. The function values at the end supply
 * fixed descriptor text and identity type mapping. @JvmField exposes each member as a static
 * field, so Java code reads them without getters.
 */
package app.render.descriptor

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.ClassifierNamePolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat
import kotlin.reflect.jvm.internal.impl.types.KotlinType

// Preset option blocks applied to a DescriptorRendererOptions, plus small text and type mappers.
@Suppress("MemberVisibilityCanBePrivate", "DuplicatedCode")
object RendererOptionsSetter {

    /**
     * Each block sets its options on top of the options' current state, so the order of
     * application matters.
     */
    @JvmField
    val DEFAULT_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setWithDefinedIn(false)
        setModifiers(emptySet())
    }

    /**
     * Same as DEFAULT_OPTIONS, and also hides supertypes.
     */
    @JvmField
    val VERBOSE_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setWithDefinedIn(false)
        setModifiers(emptySet())
        setWithoutSuperTypes(true)
    }

    /**
     * Only turns off withDefinedIn. Modifiers keep whatever value was set before this block runs.
     */
    @JvmField
    val ANNOTATED_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setWithDefinedIn(false)
    }

    /**
     * Drops modifiers, uses source-code-qualified classifier names and renders parameter names
     * only for non-synthesized parameters.
     */
    @JvmField
    val PARAMETER_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setModifiers(emptySet())
        setClassifierNamePolicy(ClassifierNamePolicy.SOURCE_CODE_QUALIFIED.INSTANCE)
        setParameterNameRenderingPolicy(ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED)
    }

    /**
     * Turns on debug mode, with fully qualified classifier names and every modifier.
     */
    @JvmField
    val CLASSIFIER_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setDebugMode(true)
        setClassifierNamePolicy(ClassifierNamePolicy.FULLY_QUALIFIED.INSTANCE)
        setModifiers(DescriptorRendererModifier.ALL)
    }

    /**
     * Renders every modifier except annotations and leaves all other options untouched.
     */
    @JvmField
    val SHORT_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setModifiers(DescriptorRendererModifier.ALL_EXCEPT_ANNOTATIONS)
    }

    @JvmField
    val MINIMAL_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setModifiers(DescriptorRendererModifier.ALL)
    }

    /**
     * Switches output to HTML and shows all modifiers.
     */
    @JvmField
    val QUALIFIED_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setTextFormat(RenderingFormat.HTML)
        setModifiers(DescriptorRendererModifier.ALL)
    }

    /**
     * Sets nine options at once: no modifiers, type parameters, parameter names or supertypes,
     * with the receiver after the name, companion object names shown and rendering starting from
     * the name.
     */
    @JvmField
    val SYNTHESIZED_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setWithDefinedIn(false)
        setModifiers(emptySet())
        setClassifierNamePolicy(ClassifierNamePolicy.SOURCE_CODE_QUALIFIED.INSTANCE)
        setWithoutTypeParameters(true)
        setParameterNameRenderingPolicy(ParameterNameRenderingPolicy.NONE)
        setReceiverAfterName(true)
        setRenderCompanionObjectName(true)
        setWithoutSuperTypes(true)
        setStartFromName(true)
    }

    /**
     * Same as PARAMETER_OPTIONS except that modifiers are left as they were.
     */
    @JvmField
    val NO_SYNTHESIZED_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setClassifierNamePolicy(ClassifierNamePolicy.SOURCE_CODE_QUALIFIED.INSTANCE)
        setParameterNameRenderingPolicy(ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED)
    }

    /**
     * Adds the extension-function and context-function-parameter annotations to the existing
     * exclusions. A Set plus keeps earlier entries and drops duplicates, so applying this block
     * twice changes nothing.
     */
    @JvmField
    val EXCLUDED_ANNOTATION_OPTIONS: DescriptorRendererOptions.() -> Unit = {
        setExcludedTypeAnnotationClasses(
            getExcludedTypeAnnotationClasses() + listOf(StandardNames.FqNames.extensionFunctionType, StandardNames.FqNames.contextFunctionTypeParams)
        )
    }

    /**
     * Ignores the descriptor and yields empty text.
     */
    @JvmField
    val EMPTY_TEXT: (DeclarationDescriptor) -> String = { _ -> "" }

    /**
     * Identity mapping that returns the same KotlinType instance.
     */
    @JvmField
    val PLAIN_OPTIONS: (KotlinType) -> KotlinType = { it }

    /**
     * Returns the same ellipsis text for any descriptor.
     */
    @JvmField
    val ELLIPSIS_OPTIONS: (DeclarationDescriptor) -> String = { "..." }

    @JvmField
    val UNCHANGED_TYPE: (KotlinType) -> KotlinType = { it }
}

package app.render.descriptor

import app.render.names.BuiltinNames
import app.render.nodes.DescriptorNode
import app.render.types.TypeRef

// Preset option blocks applied to a DescriptorOptionsBuilder, plus small text and type mappers.
@Suppress("MemberVisibilityCanBePrivate", "DuplicatedCode")
object RendererOptionsSetter {

    /**
     * Blocks that start with reset() drop earlier settings. The others layer on the builder's
     * current state, so the order of application matters.
     */
    @JvmField
    val DEFAULT_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        reset()
        setModifiers(emptySet())
    }

    @JvmField
    val VERBOSE_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        reset()
        setModifiers(emptySet())
        enableVerbose()
    }

    @JvmField
    val ANNOTATED_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        reset()
    }

    @JvmField
    val PARAMETER_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setModifiers(emptySet())
        setClassifierNamePolicy(ClassifierNaming.SOURCE_CODE_QUALIFIED)
        setExcludedTypeAnnotationClasses(SynthesizedNamePolicy.ONLY_NON_SYNTHESIZED)
    }

    @JvmField
    val CLASSIFIER_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        enableDebugMode()
        setClassifierNamePolicy(ClassifierNaming.FULLY_QUALIFIED)
        setModifiers(ModifierSets.ALL)
    }

    @JvmField
    val SHORT_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setModifiers(ModifierSets.DEFAULT)
    }

    @JvmField
    val MINIMAL_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setModifiers(ModifierSets.ALL)
    }

    @JvmField
    val QUALIFIED_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        enableHtmlEscaping()
        setModifiers(ModifierSets.ALL)
    }

    /**
     * clearExcludedAnnotationClasses runs after reset(), so this block always ends with no
     * excluded annotation classes.
     */
    @JvmField
    val SYNTHESIZED_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        reset()
        setModifiers(emptySet())
        setClassifierNamePolicy(ClassifierNaming.SOURCE_CODE_QUALIFIED)
        useIdentityTypeNormalizer()
        setExcludedTypeAnnotationClasses(SynthesizedNamePolicy.NONE)
        clearExcludedAnnotationClasses()
        enableTypeParameters()
        enableVerbose()
        alignTextRight()
    }

    @JvmField
    val NO_SYNTHESIZED_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setClassifierNamePolicy(ClassifierNaming.SOURCE_CODE_QUALIFIED)
        setExcludedTypeAnnotationClasses(SynthesizedNamePolicy.ONLY_NON_SYNTHESIZED)
    }

    /**
     * Appends the two hidden annotations and keeps any exclusions already set on the builder.
     */
    @JvmField
    val EXCLUDED_ANNOTATION_OPTIONS: DescriptorOptionsBuilder.() -> Unit = {
        setExcludedAnnotationClasses(
            getExcludedAnnotationClasses() + listOf(BuiltinNames.PRIMARY_HIDDEN_ANNOTATION, BuiltinNames.SECONDARY_HIDDEN_ANNOTATION)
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

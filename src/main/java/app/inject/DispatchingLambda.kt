/*
 * One zero-argument function object covers many deferred computations: kinds 0 to 17 each select a
 * body, and any other value selects a last one. The target and captured values are cast to
 * whatever that body expects. Kinds 1, 2 and 7 resolve fragment view models through a scope from
 * KoinScopes, and kinds 3 to 13 build or look up reflection descriptors, types and annotation
 * qualifiers. Kinds 14 to 17 pass on a preferences file name and build serialization entries,
 * descriptors and JSON name maps, and the last body detaches a constraint listener. Each invoke
 * runs only its own body, and the bodies share no state.
 */
package app.inject

import android.content.Context
import app.common.Companion
import app.datastore.PreferencesDelegate
import app.filter.preview.FragmentLazyProvider
import app.filter.preview.ResultPreviewViewModel
import app.json.JsonAlternativeNames
import app.json.JsonFormat
import app.json.internal.JsonNamesSupport
import app.lambda.IndexedLambda
import app.settings.SettingsViewModel as LanguageSettingViewModel
import app.reflect.annotations.Annotations
import app.reflect.builtins.BuiltInsCustomizer
import app.reflect.builtins.ClassDescriptorFactory
import app.reflect.builtins.ClassMemberScope
import app.reflect.builtins.PlatformBuiltIns
import app.reflect.descriptors.AnnotatedDeclaration
import app.reflect.descriptors.ClassDescriptor
import app.reflect.descriptors.ClassLookup
import app.reflect.descriptors.impl.ClassConstructor
import app.reflect.descriptors.impl.SimpleClassDescriptor
import app.reflect.descriptors.impl.TypeAliasConstructor
import app.reflect.java.components.AnnotationReference
import app.reflect.java.context.ResolverContext
import app.reflect.java.descriptors.LazyAnnotationDescriptor
import app.reflect.java.descriptors.LazyClassDescriptor
import app.reflect.java.descriptors.LazyPackageFragment
import app.reflect.java.lazy.LazyAnnotations
import app.reflect.java.lazy.ResolverComponents
import app.reflect.java.structure.JavaAnnotation
import app.reflect.lookup.MissingClasses
import app.reflect.storage.StorageManager
import app.reflect.types.TypeSubstitutor
import app.serialization.cache.SerializerCache
import app.serialization.descriptors.SerialDescriptor
import app.serialization.descriptors.SerialKinds
import app.serialization.internal.EnumSerialDescriptor
import app.serialization.internal.EnumValuesSerializer
import app.serialization.internal.SerializerEntry
import app.types.ClassKey
import app.util.CollectionHelpers
import app.util.KoinScopes
import app.util.ViewModelResolver
import app.video.detail.MyVideoDetailViewModel
import app.video.detail.VideoDetailLazyProvider
import app.work.constraints.StateListener
import app.work.constraints.TrackedConstraint
import com.veltelix.pirates.guess.filter.presentation.page.language.LanguageSettingFragment
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment
import com.veltelix.pirates.guess.filter.presentation.page.video_detail.MyVideoDetailFragment
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function whose body is picked by [kind]; each body works on
 * [target] and [captured].
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val captured: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kind 0 and the last body return Unit, kind 8 may return null, and every other kind returns
     * the object it built. If target or captured has a runtime type the chosen body does not
     * expect, the cast throws a ClassCastException.
     */
    override fun invoke(): Any? {
        when (kind) {
                    // The type is created only once: later calls see a non-null type and leave it
                    // as it is, so the captured Companion is used only on the first call.
                    0 -> {
                        val p = target as TypedHolder
                        if (p.type == null) {
                            p.type = p.createType(captured as Companion)
                        }
                        return Unit
                    }
                    1 -> {
                        // The view model store comes from the fragment held by the captured
                        // IndexedLambda, while the creation extras and scope come from target.
                        // Both must therefore refer to the fragment whose store should own the
                        // view model.
                        val _viewModelStore = ((captured as IndexedLambda).target as LanguageSettingFragment).viewModelStore
                        val fragment = target as LanguageSettingFragment
                        val extras = fragment.defaultViewModelCreationExtras
                        val scope = KoinScopes.scopeOf(fragment)
                        return ViewModelResolver.resolve(LanguageSettingViewModel::class, _viewModelStore, extras, scope)
                    }
                    2 -> {
                        // This resolves ResultPreviewViewModel the same way as kind 1, except that
                        // the store is read from the provider's fragment rather than through an
                        // IndexedLambda.
                        val _viewModelStore = (captured as FragmentLazyProvider).fragment.viewModelStore
                        val fragment = target as ResultPreviewFragment
                        val extras = fragment.defaultViewModelCreationExtras
                        val scope = KoinScopes.scopeOf(fragment)
                        return ViewModelResolver.resolve(ResultPreviewViewModel::class, _viewModelStore, extras, scope)
                    }
                    3 -> {
                        val factory = target as ClassDescriptorFactory
                        // The containing declaration comes from the factory's own function applied
                        // to its module, and Any from that module's built-ins becomes the only
                        // supertype.
                        val containingDeclaration = factory.computeContainingDeclaration.invoke(factory.module)
                        val name = ClassDescriptorFactory.CLASS_NAME
                        val supertypes = CollectionHelpers.toCollection(factory.module.builtIns.anyType())
                        val storageManager = captured as StorageManager
                        val classDescriptor = SimpleClassDescriptor(containingDeclaration, name, 4, 2, supertypes, storageManager)
                        // The member scope is given the descriptor itself, so it can only be built
                        // after the descriptor exists and must be in place before the descriptor
                        // is returned.
                        classDescriptor.initialize(ClassMemberScope(storageManager, classDescriptor), emptySet(), null)
                        return classDescriptor
                    }
                    4 -> {
                        val builtIns = target as PlatformBuiltIns
                        val builtInsModule = builtIns.builtInsModule
                        // The settings are passed as a function object built from builtIns rather
                        // than being computed here.
                        val settingsComputation = IndexedLambda(builtIns, 9)
                        val storageManager = captured as StorageManager
                        return BuiltInsCustomizer(builtInsModule, storageManager, settingsComputation)
                    }
                    5 -> {
                        val customizer = target as BuiltInsCustomizer
                        val module = customizer.settings.module
                        val classId = ClassDescriptorFactory.CLASS_ID
                        val ownerModule = customizer.settings.module
                        val storageManager = captured as StorageManager
                        // The class with CLASS_ID is looked up in the settings module, with a
                        // MissingClasses built on the same module and the captured storage
                        // manager, and its default type is returned.
                        return ClassLookup.findClass(module, classId, MissingClasses(storageManager, ownerModule)).defaultType
                    }
                    6 -> {
                        val descriptor = target as LazyClassDescriptor
                        val context = descriptor.resolverContext
                        val components = context.components
                        // Every component is copied one for one into a new ResolverComponents. The
                        // new context keeps the old type parameter resolver and qualifier source,
                        // so the result has its own components object holding the same values.
                        val copiedComponents = ResolverComponents(
                            components.storageManager, components.finder, components.classFinder,
                            components.deserializedResolver, components.signaturePropagator, components.errorReporter,
                            components.propertyInitializerEvaluator, components.samConversionResolver,
                            components.sourceElementFactory, components.moduleClassResolver, components.packagePartProvider,
                            components.supertypeLoopChecker, components.lookupTracker, components.module,
                            components.reflectionTypes, components.annotationTypeQualifierResolver,
                            components.signatureEnhancement, components.javaClassesTracker, components.settings,
                            components.kotlinTypeChecker, components.typeEnhancementState, components.moduleResolver
                        )
                        val copiedContext = ResolverContext(copiedComponents, context.typeParameterResolver, context.qualifierSource)
                        val containingDeclaration = descriptor.containingDeclaration
                        val outerClass = captured as ClassDescriptor
                        // The new lazy descriptor reuses the Java class and containing declaration
                        // of target, but takes the captured descriptor as its outer class.
                        return LazyClassDescriptor(copiedContext, containingDeclaration, descriptor.jClass, outerClass)
                    }
                    7 -> {
                        val _viewModelStore = (captured as VideoDetailLazyProvider).fragment.viewModelStore
                        val fragment = target as MyVideoDetailFragment
                        val extras = fragment.defaultViewModelCreationExtras
                        val scope = KoinScopes.scopeOf(fragment)
                        return ViewModelResolver.resolve(MyVideoDetailViewModel::class, _viewModelStore, extras, scope)
                    }
                    8 -> {
                        val original = target as TypeAliasConstructor
                        val storageManager = original.storageManager
                        val underlyingConstructor = captured as ClassConstructor
                        val annotations = underlyingConstructor.annotations
                        val kind = underlyingConstructor.kind
                        val typeAlias = original.typeAliasDescriptor
                        val source = typeAlias.source
                        // The constructor object is built before the substitutor check, so when
                        // that check gives null the object is discarded and null is returned.
                        val constructor = TypeAliasConstructor(storageManager, original.typeAliasDescriptor, underlyingConstructor, original, annotations, kind, source)
                        // Without an underlying class there is no constructor to build.
                        val substitutor = if (typeAlias.classDescriptor == null) null else TypeSubstitutor.create(typeAlias.expandedType)
                        if (substitutor == null) {
                            return null
                        }
                        // The dispatch and context receivers of the underlying constructor are
                        // rewritten through the substitutor built from the alias's expanded type,
                        // and a missing dispatch receiver stays null.
                        val dispatchReceiver = underlyingConstructor.dispatchReceiverParameter?.substitute(substitutor)
                        val contextReceivers = underlyingConstructor.contextReceiverParameters.map { it.substitute(substitutor) }
                        // Type parameters and visibility come from the alias, while value
                        // parameters and the return type come from original. The non-null
                        // assertion throws if original has no return type.
                        constructor.initialize(null, dispatchReceiver, contextReceivers, typeAlias.declaredTypeParameters, original.valueParameters, original.returnType!!, 1, typeAlias.visibility)
                        return constructor
                    }
                    // The annotation's fully qualified name is looked up among the module's
                    // built-in classes, and that class's default type is returned.
                    9 -> return (target as ResolverContext).components.module.builtIns.getBuiltInClassByFqName((captured as AnnotationReference).fqName).defaultType
                    10 -> {
                        val annotations = (captured as AnnotatedDeclaration).annotations
                        val context = target as ResolverContext
                        val components = context.components
                        // Kinds 10 and 11 differ only in where the annotations come from. Both
                        // merge those annotations into the value currently held by the context's
                        // default type qualifiers.
                        val defaultQualifiers = context.defaultTypeQualifiers.value
                        return components.annotationTypeQualifierResolver.mergeDefaultQualifiers(defaultQualifiers, annotations)
                    }
                    11 -> {
                        val context = target as ResolverContext
                        val annotations = captured as Annotations
                        val components = context.components
                        val defaultQualifiers = context.defaultTypeQualifiers.value
                        return components.annotationTypeQualifierResolver.mergeDefaultQualifiers(defaultQualifiers, annotations)
                    }
                    // An annotation descriptor is made from the lazy annotations' context and the
                    // captured Java annotation.
                    12 -> return LazyAnnotationDescriptor((target as LazyAnnotations).context, captured as JavaAnnotation)
                    13 -> {
                        // The result is the finder's set of known class names for the package of
                        // the captured package fragment.
                        val finder = (target as ResolverContext).components.finder
                        val packageFqName = (captured as LazyPackageFragment).javaPackage.fqName
                        return finder.knownClassNamesInPackage(packageFqName)
                    }
                    14 -> {
                        val applicationContext = target as Context
                        val name = (captured as PreferencesDelegate).name
                        // The file name is the delegate name plus a fixed suffix, so a name of
                        // "settings" gives "settings.preferences_pb", and it is passed along with
                        // the context as given.
                        return android.support.v4.media.session.b_2.a(applicationContext, name + ".preferences_pb")
                    }
                    // Each run of this body calls the factory with the captured key again and
                    // wraps the result in a new entry.
                    15 -> return SerializerEntry((target as SerializerCache).factory.invoke(captured as ClassKey))
                    16 -> {
                        val values = (target as EnumValuesSerializer).values
                        val serialName = captured as String
                        // The descriptor is sized to the enum values and receives their names in
                        // array order, so element index i holds the name of values[i]. For
                        // example, values A and B give A at 0 and B at 1.
                        val descriptor = EnumSerialDescriptor(serialName, values.size)
                        for (value in values) {
                            descriptor.addElement(value.name, false)
                        }
                        return descriptor
                    }
                    17 -> {
                        // Maps every element name and alternative name to its index.
                        val map = LinkedHashMap<String, Int>()
                        val json = captured as JsonFormat
                        val decodeEnumsCaseInsensitive = json.configuration.decodeEnumsCaseInsensitive
                        val descriptor = target as SerialDescriptor
                        // Names are lowercased only for enum descriptors, and only when the JSON
                        // configuration enables case-insensitive enum decoding.
                        val lowerCase = decodeEnumsCaseInsensitive && descriptor.kind == SerialKinds.ENUM
                        val namingStrategy = JsonNamesSupport.resolveNamingStrategy(descriptor, json)
                        val elementsCount = descriptor.elementsCount
                        for (index in 0 until elementsCount) {
                            // Only an element with exactly one JsonAlternativeNames annotation
                            // contributes alternatives. With none or several, singleOrNull gives
                            // null and the element's alternatives are skipped.
                            val alternativeNames = descriptor.getElementAnnotations(index).filterIsInstance<JsonAlternativeNames>().singleOrNull()
                            if (alternativeNames != null) {
                                val names = alternativeNames.names
                                if (names != null) {
                                    for (alternative in names) {
                                        var name = alternative
                                        if (lowerCase) {
                                            name = name.lowercase()
                                        }
                                        // For each index, the alternative names are put before the
                                        // element's own name, each through putOrThrow with the
                                        // same index.
                                        JsonNamesSupport.putOrThrow(map, descriptor, name, index)
                                    }
                                }
                            }
                            // The element's own name goes into the map only when names are
                            // lowercased or a naming strategy renames it. Otherwise the map holds
                            // just alternative names. Example: a case-insensitive enum with
                            // elements RED and GREEN gives {"red"=0, "green"=1}.
                            val elementName = if (lowerCase) descriptor.getElementName(index).lowercase() else namingStrategy?.serialNameForJson(descriptor, index, descriptor.getElementName(index))
                            if (elementName != null) {
                                JsonNamesSupport.putOrThrow(map, descriptor, elementName, index)
                            }
                        }
                        // When no name was added, emptyMap() is returned instead of the empty
                        // LinkedHashMap.
                        return if (map.isEmpty()) emptyMap<String, Int>() else map
                    }
                    else -> {
                        // Any kind outside 0 to 17 ends up here.
                        val tracker = (target as TrackedConstraint).tracker
                        val listener = captured as StateListener
                        synchronized(tracker.lock) {
                            // The removal and the emptiness check run under the tracker's lock, so
                            // tracking stops only when this call actually removed the listener and
                            // no listener is left. Removing an unknown listener, or one of
                            // several, leaves tracking running.
                            if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                                tracker.stopTracking()
                            }
                        }
                        return Unit
                    }
                }
    }
}

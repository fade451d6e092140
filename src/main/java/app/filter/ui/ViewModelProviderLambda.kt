/*
 * Packs many unrelated zero-argument factories into one class: invoke switches on caseIndex, casts
 * receiver and extra to the types that branch expects, and returns what it builds. Most branches
 * resolve a Koin view model for a fragment, taking the ViewModelStore from the owner that extra
 * returns when invoked, and the creation extras and Koin scope from the fragment itself. Other
 * branches build SDK objects such as a TaskRunner, Session or Player, read annotations and members
 * from deserialized class data, or release a store entry. The object keeps only its three
 * constructor values, so callers such as the lazy in PopupFragment cache the result. A receiver or
 * extra of the wrong type fails with ClassCastException at its cast.
 */
package app.filter.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import addsound.SoundSelectViewModel
import app.camera.filter.ServiceLookupLambda
import app.camera.filter.CameraPreviewViewModel
import app.filter.FilterDetailViewModel
import app.filter.detail.FilterPreviewDetailViewModel
import app.filter.preview.ResultPreviewViewModel
import app.filters.tabs.FiltersViewModel
import filter.preview.FilterDetailViewModel as ItemPreviewDetailViewModel
import guideline.GuidelineViewModel
import home.NavStateViewModel
import previews.FilterPreviewViewModel
import app.video.detail.MyVideoDetailViewModel
import videolibrary.VideoLibraryViewModel
import com.veltelix.pirates.guess.filter.presentation.page.add_filter.AddFilterFragment
import com.veltelix.pirates.guess.filter.presentation.page.add_sound.AddSoundFragment
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.FilterPreviewDetailFragment
import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.item.ItemPreviewDetailFragment
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.FiltersFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.previews.FilterPreviewListFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.library.LibraryFragment
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import onboarding.OnboardingLanguageFragment
import onboarding.model.OnboardingViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import player.LoadControl
import player.Player
import player.PlayerBuilder
import player.selection.TrackSelector
import player.util.Checks
import registry.ClassRegistry
import runtime.annotations.AnnotationFormat
import runtime.api.ClassRef
import runtime.deserialization.DeserializationComponents
import runtime.deserialization.TypeDeserializer
import runtime.descriptors.DeserializedClass
import runtime.descriptors.api.FunctionDesc
import runtime.errors.ReflectionError
import runtime.impl.ArgumentJavaTypeLambda
import runtime.impl.FunctionImpl
import runtime.impl.MemberRenderer
import runtime.impl.SignatureMapper
import runtime.impl.TypeImpl
import runtime.impl.TypeImplLambda
import runtime.names.NameResolver
import runtime.naming.SimpleName
import runtime.proto.ProtoClass
import runtime.proto.ProtoType
import runtime.types.LazyType
import runtime.types.SimpleTypeValue
import runtime.types.TypeArgument
import runtime.types.TypeValue
import runtime.types.model.TypeMarker
import runtime.types.refine.NewCapturedConstructor
import runtime.types.refine.TypeRefiner
import sdk.core.CoreGraph
import sdk.core.Environment
import sdk.core.EventQueue
import sdk.core.ExecutorProvider
import sdk.core.GraphHolder
import sdk.core.Network
import sdk.core.PlaybackListener
import sdk.core.Session
import sdk.core.SessionInfo
import sdk.core.SessionScope
import sdk.core.Settings
import sdk.core.TaskRunner
import sdk.core.Tracker
import sdk.core.Uploader
import sdk.listener.SessionListener
import store.EntryStore
import store.StoreEntry
import supply.ValueSupplier
import support.Ordinals
import support.PlayerFactory

// Builds a value on demand; caseIndex selects what is built from receiver and extra.
@OptIn(KoinInternalApi::class)
@Suppress("UNCHECKED_CAST")
class ViewModelProviderLambda(
    val caseIndex: Int,
    val receiver: Any?,
    val extra: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes caseIndex at 15, so invoke releases entry from store and returns Unit; the flag
     * argument has no effect on what invoke does.
     */
    constructor(store: EntryStore, entry: StoreEntry, flag: Boolean) : this(15, store, entry)

    /**
     * Each call runs the selected branch again with nothing memoized here; for the view model
     * branches, repeated calls go back to the ViewModelStore, which returns the instance it
     * already holds for that key.
     */
    override fun invoke(): Any? {
        val receiver = this.receiver
        val extra = this.extra
        return when (caseIndex) {
            // For PopupFragment, extra is FragmentActions with caseIndex 0, which returns the
            // parent fragment, so MyVideoDetailViewModel lives in the parent's store and is the
            // instance the parent gets from that store; creation extras and Koin scope still come
            // from the popup.
            0 -> {
                val viewModelStore = ((extra as FragmentActions).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as PopupFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(MyVideoDetailViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            1 -> {
                // Same pattern as case 0 with ApplyChoiceHandler supplying the owner; the cast
                // fails if extra is any other type, even a plain function.
                val viewModelStore = ((extra as ApplyChoiceHandler).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as ApplyChoiceFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(FilterDetailViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            2 -> {
                // ResultPreviewViewModel is resolved from the store of whatever owner
                // DiscardDialogHandler returns.
                val viewModelStore = ((extra as DiscardDialogHandler).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as DiscardDialogFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(ResultPreviewViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            3 -> {
                // Case 6 resolves the same SoundSelectViewModel class for AddSoundFragment; the
                // two get one instance only when both owners expose the same store.
                val viewModelStore = ((extra as ApplyConfirmHandler).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as ApplyConfirmFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(SoundSelectViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            4 -> {
                // Loads annotations for a serialized type through the deserialization components'
                // annotation loader, reading names through the deserializer context's name
                // resolver.
                val context = (receiver as TypeDeserializer).context
                (context.components as DeserializationComponents).annotationLoader
                    .loadTypeAnnotations(extra as ProtoType, context.nameResolver as NameResolver)
            }
            5 -> {
                // From here on most fragment branches accept any zero-argument function as extra,
                // provided it returns a ViewModelStoreOwner, so the caller picks which store the
                // view model lives in.
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as AddFilterFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // Cases 1 and 5 both resolve FilterDetailViewModel, for ApplyChoiceFragment and
                // AddFilterFragment respectively.
                resolveViewModel(FilterDetailViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            6 -> {
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as AddSoundFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(SoundSelectViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            7 -> {
                // Assembles a TaskRunner from the core graph; reading settingsLazy and networkLazy
                // forces those lazies, so the first call may construct Settings and Network.
                val graph = receiver as CoreGraph
                val storage = graph.storage()
                val settings = graph.settingsLazy.value as Settings
                val cache = graph.cache()
                val config = graph.config()
                val network = graph.networkLazy.value as Network
                // The executor comes from the ExecutorProvider in extra, not from the graph.
                val executor: ScheduledExecutorService = (extra as ExecutorProvider).executor()
                TaskRunner(storage, settings, cache, config, network, executor)
            }
            8 -> {
                // Receiver is a function of Environment; its result is wrapped in a new
                // AtomicReference on every call, so only callers that keep one result share one
                // reference.
                val value = (receiver as (Environment) -> Any?).invoke(extra as Environment)
                AtomicReference(value)
            }
            9 -> {
                val sessionScope = receiver as SessionScope
                // Environment, core graph and app graph are all read through the same GraphHolder;
                // tracker, queue and uploader are forced from their lazies here, so building a
                // Session initializes them.
                val environment = (sessionScope.graph as GraphHolder).graph.environment()
                val holder = sessionScope.graph as GraphHolder
                val coreGraph = holder.graph.coreGraph()
                val appGraph = holder.graph
                val tracker = (appGraph.trackerLazy as Lazy<*>).value as Tracker
                val queue = (appGraph.queueLazy as Lazy<*>).value as EventQueue
                val uploader = (appGraph.uploaderLazy as Lazy<*>).value as Uploader
                val reporter = appGraph.reporter()
                // SessionInfo comes from extra while the listener comes from the scope, so
                // sessions built from one scope differ only by the info passed in.
                val sessionInfo = extra as SessionInfo
                val listener = sessionScope.listener as SessionListener
                Session(environment, coreGraph, sessionInfo, tracker, queue, listener, uploader, reporter)
            }
            10 -> {
                val factory = receiver as PlayerFactory
                val context = factory.context as Context
                // A fresh builder is created on every call, so the checkState calls below, which
                // throw once buildCalled is true, pass unless the builder is marked built before a
                // supplier is set.
                val builder = PlayerBuilder(context)
                val trackSelector = (factory.trackSelectorProvider as () -> Any?).invoke() as TrackSelector
                Checks.checkState(!builder.buildCalled)
                // Each provider is invoked once per call and its result is wrapped in a
                // ValueSupplier before being stored on the builder.
                builder.trackSelectorSupplier = ValueSupplier(trackSelector, 2)
                val loadControl = (factory.loadControlProvider as () -> Any?).invoke() as LoadControl
                Checks.checkState(!builder.buildCalled)
                builder.loadControlSupplier = ValueSupplier(loadControl, 1)
                Checks.checkState(!builder.buildCalled)
                // buildCalled is set before Player reads the builder, so any later attempt to set
                // suppliers on this builder fails the check.
                builder.buildCalled = true
                val player = Player(builder)
                val listener = extra as PlaybackListener
                // The listener from extra is added only after the constructor returns, so nothing
                // the Player does during construction reaches it.
                player.listenerSet.add(listener)
                player
            }
            11 -> {
                // Loads class annotations for the proto in the context of the deserialized class's
                // container and copies them into a new List.
                val deserializedClass = receiver as DeserializedClass
                val annotationLoader = (deserializedClass.context.components as DeserializationComponents).annotationLoader
                val protoClass = extra as ProtoClass
                (annotationLoader.loadClassAnnotations(deserializedClass.container, protoClass) as Iterable<*>).toList()
            }
            12 -> {
                val viewModelStore = ((extra as ServiceLookupLambda).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as CameraPreviewFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(CameraPreviewViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            13 -> {
                // Runs the LazyType's computation on every call; the result must be both a
                // TypeMarker and a TypeValue or the casts throw.
                val marker = ((extra as LazyType).computation as () -> Any?).invoke() as TypeMarker
                marker as TypeValue
            }
            14 -> {
                // Refines every supertype of the captured constructor with the refiner in extra; a
                // null supertype list yields an empty list rather than null, and reading
                // supertypesLazy forces it.
                val supertypes = ((receiver as NewCapturedConstructor).supertypesLazy as Lazy<*>).value as List<*>?
                val refiner = extra as TypeRefiner
                (supertypes ?: emptyList<Any?>()).map { (it as SimpleTypeValue).refine(refiner) }
            }
            15 -> {
                (receiver as EntryStore).release(extra as StoreEntry)
                Unit
            }
            16 -> {
                // The owner returned by extra decides the store; FilterPreviewDetailFragment gets
                // FilterPreviewDetailViewModel from it.
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as FilterPreviewDetailFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(FilterPreviewDetailViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            17 -> {
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                // ItemPreviewDetailViewModel is the filter.preview FilterDetailViewModel imported
                // under another name, distinct from the one used in cases 1 and 5.
                val fragment: Fragment = receiver as ItemPreviewDetailFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(ItemPreviewDetailViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            18 -> {
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                // Cases 18 and 19 both resolve OnboardingViewModel; the two fragments share an
                // instance only if their extras return owners with the same store.
                val fragment: Fragment = receiver as OnboardingLanguageFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(OnboardingViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            19 -> {
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as CommonOnBoardingModuleFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(OnboardingViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            // Delegates straight to ClassRegistry.lookup, passing the registry and the class
            // reference from extra.
            20 -> ClassRegistry.lookup(receiver as ClassRegistry, extra as ClassRef)
            21 -> {
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as GuidelineFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(GuidelineViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            22 -> {
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as HomeFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(NavStateViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            23 -> {
                val function = receiver as FunctionImpl
                val container = function.container
                val name = extra as String
                val signature = function.signature
                // A name of <init> selects the container's constructors; any other name is looked
                // up as a function identifier, so an ordinary name never matches a constructor.
                val members: Iterable<*> = if (name == "<init>") {
                    (container.constructorDescriptors() as Iterable<*>).toList()
                } else {
                    container.functionsByName(SimpleName.identifier(name)) as Iterable<*>
                }
                val matching = ArrayList<Any?>()
                for (member in members) {
                    // Each candidate's mapped JVM signature is compared as an exact string with
                    // the signature stored on the function.
                    if (SignatureMapper.mapSignature(member as FunctionDesc).asString() == signature) {
                        matching.add(member)
                    }
                }
                // Exactly one match is required: none or several throw ReflectionError. The
                // message lists every candidate rendered on its own line, or ends with no members
                // found when the lookup returned nothing; e.g. name bar with two non-matching
                // overloads gives the header line followed by both renderings.
                if (matching.size != 1) {
                    val allMembers = members.joinToString("\n", transform = MemberRenderer.RENDER)
                    val message = "Function '" + name + "' (JVM signature: " + signature + ") not resolved in " + container +
                        ':' + (if (allMembers.length == 0) " no members found" else "\n" + allMembers)
                    throw ReflectionError(message)
                }
                // single() cannot throw here because the size check above leaves exactly one
                // element.
                matching.single() as FunctionDesc
            }
            24 -> {
                val typeImpl = receiver as TypeImpl
                // Converts the type's arguments into KTypeProjections, one per argument in the
                // same order; a type with no arguments returns an empty list without creating
                // javaArguments.
                val arguments: List<*> = typeImpl.type.arguments()
                var result: Any? = emptyList<Any?>()
                if (!arguments.isEmpty()) {
                    // One lazy per call is shared by every argument's provider, so once read, all
                    // providers see the same Java argument list; PUBLICATION mode lets racing
                    // threads compute it but keeps only the first result.
                    val javaArguments = lazy(LazyThreadSafetyMode.PUBLICATION, TypeImplLambda(typeImpl, 0))
                    result = arguments.mapIndexed { i, item ->
                        val projection = item as TypeArgument
                        // A star argument becomes KTypeProjection.STAR and carries no type or Java
                        // type provider.
                        if (projection.isStarProjection()) {
                            KTypeProjection.STAR
                        } else {
                            val type: TypeValue = projection.type()
                            // When extra is null no Java type provider is attached to the argument
                            // TypeImpl; extra is only tested for null here, never invoked.
                            val javaTypeProvider = if ((extra as (() -> Any?)?) != null) {
                                ArgumentJavaTypeLambda(typeImpl, i, javaArguments)
                            } else {
                                null
                            }
                            // The index i ties each argument's provider to its position, so
                            // ArgumentJavaTypeLambda reads the matching entry of the shared Java
                            // argument list.
                            val argumentType = TypeImpl(type, javaTypeProvider)
                            // 0: invariant, 1: in, 2: out
                            when (Ordinals.of(projection.projectionKind())) {
                                0 -> KTypeProjection.invariant(argumentType)
                                // e.g. an argument declared as in T yields
                                // KTypeProjection(KVariance.IN, T) wrapped as a TypeImpl.
                                1 -> KTypeProjection(KVariance.IN, argumentType)
                                2 -> KTypeProjection(KVariance.OUT, argumentType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
                result
            }
            25 -> {
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                // Cases 25 and 28 both resolve FiltersViewModel; FiltersFragment and
                // FilterPreviewListFragment get one instance only if their owners expose the same
                // store.
                val fragment: Fragment = receiver as FiltersFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(FiltersViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            26 -> {
                // Renders an annotation as @, the class's canonical name, then its entries in
                // parentheses joined by a comma and space, each formatted by
                // AnnotationFormat.ENTRY; e.g. canonical name a.B with an empty map gives @a.B().
                // Entries follow the map's iteration order.
                buildString {
                    append('@')
                    append((receiver as Class<*>).canonicalName)
                    (extra as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = AnnotationFormat.ENTRY)
                }
            }
            27 -> {
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                // Cases 27 and 28 both take a FilterPreviewListFragment and differ only in the
                // view model class, so that fragment needs one provider per view model.
                val fragment: Fragment = receiver as FilterPreviewListFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(FilterPreviewViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            28 -> {
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as FilterPreviewListFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(FiltersViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            else -> {
                // Any caseIndex not matched above, including values past 28 or negative ones,
                // lands here and expects a LibraryFragment receiver, so a wrong index shows up as
                // a ClassCastException at this cast.
                val viewModelStore = ((extra as () -> Any?).invoke() as ViewModelStoreOwner).viewModelStore
                val fragment: Fragment = receiver as LibraryFragment
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(VideoLibraryViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
        }
    }
}

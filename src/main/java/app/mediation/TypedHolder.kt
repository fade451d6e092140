/*
 * Packs many unrelated callback, visitor and factory roles into one class. Each instance carries
 * an integer type tag and an untyped payload, and every interface method casts the payload to the
 * one class it needs, so an instance works only for the methods matching what it was built with;
 * any other call throws ClassCastException. The secondary constructors choose the payload: some
 * store the argument as is, others build a latch, counter, preferences handle, insets controller
 * or type list. Only build reads the type tag. The companion's logger and eventWrapper holders
 * start with a null payload, so logging and dispatch do nothing until a payload is assigned.
 */
package app.mediation

import pager.PagerAccessibility

import views.ViewHiddenCallback

import reflection.DeclarationContainer
import reflection.ReflectedFunction
import reflection.ReflectedMutableProperty0
import reflection.ReflectedMutableProperty1
import reflection.ReflectedMutableProperty2
import reflection.ReflectedProperty0
import reflection.ReflectedProperty1
import reflection.ReflectedProperty2

import ad.ui.AdLoadCallback
import ad.ui.AdParams
import ad.ui.AdapterListener
import ad.ui.InterstitialListener
import ad.ui.LoadTracker
import ad.ui.MediationEngine
import ad.ui.MediationEntry
import ad.ui.ViewEventSender

import descriptors.DeclVisitor
import descriptors.FunctionDecl

import rewarded.RewardWrapper

import declarations.ClassDecl
import declarations.ConstructorDecl
import declarations.GetterDecl
import declarations.PackageFragmentDecl
import declarations.PackageViewDecl
import declarations.PropertyDecl
import declarations.SetterDecl
import declarations.TypeAliasDecl
import declarations.TypeParameterDecl
import declarations.ValueParameterDecl
import declarations.VariableDecl

import accessibility.ViewCommand

import video.FirstFrameTask
import video.FrameListener
import video.VideoRenderer

import bridge.ListenerBridge

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.data.g_2
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.facebook.FacebookSdk
import com.fyber.inneractive.sdk.ignite.j_2
import com.fyber.inneractive.sdk.network.q_2
import com.fyber.inneractive.sdk.network.s_2
import com.fyber.inneractive.sdk.util.IAlog
import com.google.ads.mediation.mytarget.MyTargetAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import loaders.AssetDataLoader
import loaders.AssetFetcherFactory
import loaders.DataLoader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.UriDataLoader
import loaders.UriFetcherFactory

import app.util2.ErrorArgs
import app.util2.Logger2

import adapters.MediationAdapter
import callbacks.TaskCallback
import errors.ReflectionError
import eventstore.EventStoreHelper
import holders.ContextHolder
import igniteevents.IgniteEvent
import insets.InsetsControllerApi30
import insetscompat.InsetsControllerLegacy
import interstitial.InterstitialAdWrapper
import modules.ModuleDecl
import pangle.AppOpenAdWrapper
import parsers.VersionedParser
import providers.ValueProvider
import settings.ParsedSettings
import settings.SettingsParser
import settingsdefaults.DefaultSettingsParser
import support.EditTextHelper
import support.EventDispatcher
import time.TimeSource

import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import metadata.TypeProto
import metadata.TypeTableProto

import protobuf.UninitializedMessageError

import org.json.JSONException
import org.json.JSONObject

/**
 * The primary constructor is private, so instances come only from the secondary constructors and
 * the companion; type is fixed after construction while payload is var and can be replaced.
 */
class TypedHolder private constructor(val type: Int, var payload: Any?) :
    OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, PAGAppOpenAdInteractionListener, DeclVisitor, AdLoadCallback, InterstitialListener,
    OnUserEarnedRewardListener, FrameListener, ValueProvider, LoaderFactory, AssetFetcherFactory,
    UriFetcherFactory, ViewCommand, g_2, TaskCallback {
    companion object {
        /**
         * Bridge kind that sends interstitial events to the MediationInterstitialListener path;
         * every other kind goes through AdapterListener and MediationEngine.
         */
        private const val MEDIATION_SOURCE_KIND = 8
        private const val TAG = "MyTargetAdapter"

        /**
         * Volatile, so a write on one thread is seen by readers on others; nothing in this class
         * assigns it.
         */
        @Volatile
        var instance: TypedHolder? = null
        /**
         * Its payload, when set, is the dispatcher wrapper that dispatchEvent checks; the (Int,
         * Boolean) constructor leaves it null.
         */
        val eventWrapper = TypedHolder(9, false)
        val logger = TypedHolder(11, false)

        /**
         * Forwards the format and args to the logger holder's payload, and does nothing while that
         * payload is null; logWarning follows the same rule.
         */
        fun logDebug(str: String, vararg args: Any?) {
            val c = logger.payload as j_2?
            if (c != null) {
                c.d(str, *args)
            }
        }

        fun logWarning(str: String, vararg args: Any?) {
            val c = logger.payload as j_2?
            if (c != null) {
                c.w(str, *args)
            }
        }

        /**
         * Turns the exception into error arguments and sends them through dispatchEvent, so it
         * stays silent whenever dispatchEvent does.
         */
        fun reportException(b: IgniteEvent, e: Exception) {
            dispatchEvent(b, ErrorArgs.from(e, null))
        }

        /**
         * Reports the given event as an error while an event dispatcher wrapper is set.
         *
         * @param eventName Event to report
         * @param args      Additional arguments passed with the report
         */
        fun dispatchEvent(
            eventName: IgniteEvent,
            vararg args: Any?
        ) {
            // The debug line is written before the wrapper check, so it appears even when nothing
            // is dispatched.
            logDebug("%s : dispatching event", "IgniteEventDispatcher")
            val eventDispatcherWrapper =
                eventWrapper.payload as com.fyber.inneractive.sdk.ignite.events.wrappers.a_2?
            var newEventName: q_2? = null
            // Without a wrapper payload the event is dropped with no lookup and no error log.
            if (null != eventDispatcherWrapper) {
                newEventName = q_2.a(eventName)
                // A null lookup result takes the error-log branch and sends nothing; only a
                // non-null result is passed on with the args.
                if (null == newEventName) {
                    IAlog.f(
                        "%s : One DT Error: %s is missing in IAReportError map",
                        "IgniteEventDispatcherWrapper",
                        eventName
                    )
                } else {
                    // The whole vararg array is handed over as one value, followed by a null
                    // String.
                    s_2.a_2(newEventName).a(args).a(null as String?)
                }
            }
        }
    }

    /**
     * Takes the payload first and the tag second, the reverse of the primary constructor's order.
     */
    constructor(payload: Any?, n: Int) : this(n, payload)
    /**
     * The Boolean is not used; payload starts null, which is the form the companion's shared
     * holders use.
     */
    constructor(n: Int, f: Boolean) : this(n, payload = null)

    /**
     * On API 30 (Build.VERSION_CODES.R) and later the payload is InsetsControllerApi30, whose view
     * field is set again after construction; earlier releases get InsetsControllerLegacy. Both
     * receive the same view and the same int argument.
     */
    constructor(view: View) : this(
        type = 12,
        payload = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) InsetsControllerApi30(
            view,
            13
        ).also { it.view = view } else InsetsControllerLegacy(
            view,
            13
        )
    )

    /**
     * The primary constructor first stores null, then the when replaces it: 1 gives a latch, 17
     * the shared preferences file named below in mode 0 (private), 18 an AtomicInteger at zero,
     * and any other value an empty HashSet. The tag keeps i.
     */
    constructor(i: Int) : this(i, null) {
        this.payload = when (i) {
            // With a count of one, the first of onSuccess, onFailure or onCanceled releases the
            // waiters; later countDown calls have no effect.
            1 -> CountDownLatch(1)
            17 -> FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)

            18 -> AtomicInteger(0)
            else -> HashSet<Any?>()
        }
    }

    constructor(editText: EditText) : this(27, EditTextHelper(editText))

    constructor(initialValue: Boolean) : this(22, AtomicBoolean(initialValue))

    /**
     * The DeclVisitor methods cast this payload back to DeclarationContainer.
     */
    constructor(c: DeclarationContainer) : this(6, c)

    /**
     * Builds the list that getType reads. When bit 0 of bitField is set, each type at index
     * firstNullable or later is rebuilt as nullable; otherwise the table's list is used unchanged.
     * For example, with four types and firstNullable 2, indices 0 and 1 are kept and indices 2 and
     * 3 become nullable copies.
     */
    constructor(typeTable: TypeTableProto) : this(29, kotlin.run {
        val originalTypes = typeTable.types
        if ((typeTable.bitField and 1) == 1) {
            val firstNullable = typeTable.firstNullable
            // Types from firstNullable on are rebuilt as nullable
            originalTypes.mapIndexed { index, type ->
                if (index >= firstNullable) {
                    val builder = TypeProto.newBuilder(type)
                    // Bit 1 (value 2) of the copy's bitField is set together with the nullable
                    // flag.
                    builder.bitField = builder.bitField or 2
                    builder.nullable = true
                    val nullableType = builder.build()
                    // An uninitialized built message aborts the whole constructor with
                    // UninitializedMessageError, so no partial list is stored.
                    if (!nullableType.isInitialized()) {
                        throw UninitializedMessageError()
                    }
                    nullableType
                } else {
                    type
                }
            }
        } else {
            originalTypes
        }
    })

    /**
     * Reads index i of the list built by the TypeTableProto constructor; an i outside the list
     * throws IndexOutOfBoundsException.
     */
    fun getType(i: Int): TypeProto {
        return (payload as List<TypeProto>)[i]
    }

    /**
     * Only a view that has a parent is set to GONE, but the payload callback gets onHidden(0)
     * either way.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (payload as ViewHiddenCallback).onHidden(0)
    }

    /**
     * Only settings_version 3 gets VersionedParser(2); any other value logs an error and falls
     * back to DefaultSettingsParser. A missing or non-integer settings_version makes getInt throw
     * JSONException before a parser is chosen. Either parser gets the payload as its TimeSource.
     */
    @Throws(JSONException::class)
    fun parseSettings(obj: JSONObject): ParsedSettings {
        val i: Int = obj.getInt("settings_version")
        val parser: SettingsParser
        if (i != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $i. Using default settings values.",
                null
            )
            parser = DefaultSettingsParser()
        } else {
            parser = VersionedParser(2)
        }
        return parser.parse(payload as TimeSource, obj)
    }

    /**
     * The only method that reads type. Tag 20 builds an AssetDataLoader over the payload
     * AssetManager with this holder as its fetcher factory; any other tag builds a UriDataLoader
     * on this holder. The registry argument is not used.
     */
    override fun build(registry: LoaderRegistry): DataLoader {
        return when (type) {
            20 -> AssetDataLoader(0, payload as AssetManager, this)
            else -> UriDataLoader(this)
        }
    }

    /**
     * Wraps the descriptor in a ReflectedFunction bound to the payload container; constructors,
     * getters and setters also arrive here through their own visit methods.
     */
    override fun visitFunction(descriptor: FunctionDecl, data: Any?): Any? =
        ReflectedFunction(payload as DeclarationContainer, descriptor)

    /**
     * All three Task outcomes count down the same latch, so a waiter is released however the task
     * ends but cannot tell which outcome it was.
     */
    override fun onSuccess(result: Any?) {
        (payload as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (payload as CountDownLatch).countDown()
    }

    /**
     * When the wrapper has a callback, the opening is reported first and the impression second;
     * without a callback the event is dropped.
     */
    override fun onAdShowed() {
        (payload as AppOpenAdWrapper).let { c ->
            c.adCallback?.let { h ->
                h.onAdOpened()
                h.reportAdImpression()
            }
        }
    }

    override fun onAdDismissed() {
        (payload as AppOpenAdWrapper).let { c ->
            c.adCallback?.let { h ->
                h.onAdClosed()
            }
        }
    }

    override fun onAdClicked() {
        (payload as AppOpenAdWrapper).let { c ->
            c.adCallback?.let { h ->
                h.reportAdClicked()
            }
        }
    }

    /**
     * The payload must be a ContentResolver; the uri is passed through unchanged.
     */
    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2((payload as ContentResolver), uri, 1)
    }

    /**
     * Each call creates a new EventStoreHelper from the payload's context, the fixed store name
     * and the current static schemaVersion, so no instance is shared through this method.
     */
    override fun get(): Any? {
        val context = (payload as ContextHolder).context as Context
        val schemaVersion: Int = EventStoreHelper.schemaVersion
        return EventStoreHelper(context, "com.google.android.datatransport.events", schemaVersion)
    }

    /**
     * Forwards the reward without the RewardItem, so its amount and type are not passed on.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        (payload as RewardWrapper).listener.onUserEarnedReward()
    }

    /**
     * The mediation kind logs and calls onAdClosed with the adapter. Other kinds notify the engine
     * only when the bridged adapter is, by identity, the engine's current one, so a dismiss from a
     * replaced adapter is dropped. No bridge means no call.
     */
    override fun onDismiss() {
        (payload as InterstitialAdWrapper).let { s ->
            s.bridge?.let { bridge ->
                when (bridge.kind) {
                    MEDIATION_SOURCE_KIND -> {
                        Log.d(TAG, "Interstitial mediation Ad dismissed.")
                        (bridge.primary as MediationInterstitialListener)
                            .onAdClosed(bridge.secondary as MyTargetAdapter)
                    }
                    else -> {
                        Logger2.log(null, "MyTargetInterstitialAdAdapter: Ad dismissed")
                        val listener = bridge.primary as AdapterListener
                        val engine = listener.engine as MediationEngine
                        if (engine.currentAdapter === bridge.secondary as MediationAdapter) {
                            engine.listener.onDismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the current item from the view argument but moves the pager held in the payload one
     * page forward with smooth scrolling. When user input is disabled nothing moves, yet true is
     * still returned.
     */
    override fun perform(view: View): Boolean {
        return with((view as ViewPager2)) {
            val nextItem = currentItem + 1
            val pager = (payload as PagerAccessibility).viewPager as ViewPager2
            if (pager.isUserInputEnabled) {
                pager.setCurrentItem(nextItem, true)
            }
            true
        }
    }

    override fun visitConstructor(descriptor: ConstructorDecl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitGetter(descriptor: GetterDecl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Value parameters, classes, modules, type parameters, aliases, packages and variables all
     * yield null.
     */
    override fun visitValueParameter(descriptor: ValueParameterDecl, data: Any?): Any? {
        return null
    }

    override fun visitClass(descriptor: ClassDecl, data: Any?): Any? {
        return null
    }

    override fun visitProperty(descriptor: PropertyDecl, data: Any?): Any? {
        // A dispatch receiver and an extension receiver each add one, giving 0 to 2. Mutability
        // and this count pick one of six wrappers; for example, a var extension property declared
        // inside a class counts 2 and gets ReflectedMutableProperty2.
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) + (if (descriptor.extensionReceiver != null) 1 else 0)
        val mutable = descriptor.isVar
        val container: DeclarationContainer = payload as DeclarationContainer
        if (!mutable) {
            if (receiverCount == 0) {
                return ReflectedProperty0(container, descriptor)
            }
            if (receiverCount == 1) {
                return ReflectedProperty1(container, descriptor)
            }
            if (receiverCount == 2) {
                return ReflectedProperty2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return ReflectedMutableProperty0(container, descriptor)
            }
            if (receiverCount == 1) {
                return ReflectedMutableProperty1(container, descriptor)
            }
            if (receiverCount == 2) {
                return ReflectedMutableProperty2(container, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: ${descriptor}")
    }

    override fun visitModule(descriptor: ModuleDecl, data: Any?): Any? {
        return null
    }

    override fun visitTypeParameter(descriptor: TypeParameterDecl, data: Any?): Any? {
        return null
    }

    override fun visitTypeAlias(descriptor: TypeAliasDecl, data: Any?): Any? {
        return null
    }

    override fun visitPackageView(descriptor: PackageViewDecl, data: Any?): Any? {
        return null
    }

    override fun visitSetter(descriptor: SetterDecl, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDecl, data: Any?): Any? {
        return null
    }

    override fun visitVariable(descriptor: VariableDecl, data: Any?): Any? {
        return null
    }

    /**
     * Rewinds the payload buffer to position 0 and returns the same buffer, so every caller reads
     * from the start; the limit is left as it was.
     */
    override fun i(): Any? {
        val buffer = this.payload as ByteBuffer
        // Called through Buffer so the call also links where ByteBuffer has no position(int) override
        (buffer as Buffer).position(0)
        return buffer
    }

    /**
     * Builds the fetcher from the given manager and path without reading the payload.
     */
    override fun buildAssetFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    /**
     * Acts only when the renderer has an output surface. It posts a FirstFrameTask to the
     * dispatcher's handler if one exists, then sets firstFrameRendered, which is set even when
     * there is no handler.
     */
    override fun onFrameRendered() {
        val renderer = payload as VideoRenderer
        val surface = renderer.outputSurface
        if (surface != null) {
            val dispatcher: EventDispatcher = renderer.eventDispatcher
            val handler = dispatcher.handler as Handler?
            if (handler != null) {
                // The time is taken on the calling thread before posting, so it marks the render
                // callback rather than the moment the handler runs.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                handler.post(FirstFrameTask(dispatcher, surface, elapsedRealtime, 0))
            }
            renderer.firstFrameRendered = true
        }
    }

    /**
     * Empty, so this call has no effect for any type.
     */
    override fun d() {}

    /**
     * If a load tracker is set, it is finished and reported with the wrapper's metrics context
     * before any listener hears of the display.
     */
    override fun onDisplay() {
        (payload as InterstitialAdWrapper).let { s ->
            s.tracker?.let {
                it.finish()
                s.tracker.report(s.metricsContext)
            }
            s.bridge?.let { bridge ->
                when (bridge.kind) {
                    MEDIATION_SOURCE_KIND -> {
                        Log.d(TAG, "Interstitial mediation Ad displayed.")
                        (bridge.primary as MediationInterstitialListener)
                            .onAdOpened(bridge.secondary as MyTargetAdapter)
                    }
                    else -> {
                        Logger2.log(null, "MyTargetInterstitialAdAdapter: Ad displayed")
                        val listener = bridge.primary as AdapterListener
                        val engine = listener.engine as MediationEngine
                        if (engine.currentAdapter === bridge.secondary as MediationAdapter) {
                            // Show statistics are sent only when the engine has a context; the
                            // engine listener is told in either case.
                            engine.getContext()?.let { ViewEventSender.send(it, (listener.entry as MediationEntry).statHolder.getStats("show")) }
                            engine.listener.onDisplay()
                        }
                    }
                }
            }
        }
    }

    /**
     * A dropped frame is counted only when there is an output surface; it adds 1 through the
     * second argument and 0 through the first.
     */
    override fun onFrameDropped() {
        (payload as VideoRenderer).also { renderer ->
            if (renderer.outputSurface != null) {
                renderer.updateDroppedCounters(0, 1)
            }
        }
    }

    /**
     * The mediation kind ignores completion. For other kinds the current adapter's engine listener
     * is told first and the reward statistics are sent afterwards, the reverse of the order in
     * onDisplay and onClick.
     */
    override fun onVideoCompleted() {
        (payload as InterstitialAdWrapper).bridge?.let { bridge: ListenerBridge ->
            when (bridge.kind) {
                MEDIATION_SOURCE_KIND -> {}
                else -> {
                    Logger2.log(null, "MyTargetInterstitialAdAdapter: Video completed")
                    val listener = bridge.primary as AdapterListener
                    val engine = listener.engine as MediationEngine
                    if (engine.currentAdapter === bridge.secondary as MediationAdapter) {
                        engine.listener.onVideoCompleted()
                        engine.getContext()?.let { ViewEventSender.send(it, (listener.entry as MediationEntry).statHolder.getStats("reward")) }
                    }
                }
            }
        }
    }

    override fun onClick() {
        (payload as InterstitialAdWrapper).bridge?.let { bridge: ListenerBridge ->
            when (bridge.kind) {
                // On the mediation path, every click is reported both as a click and as leaving
                // the application.
                MEDIATION_SOURCE_KIND -> {
                    Log.d(TAG, "Interstitial mediation Ad clicked.")
                    (bridge.primary as MediationInterstitialListener).also { h ->
                        h.onAdClicked(bridge.secondary as MyTargetAdapter)
                        h.onAdLeftApplication(bridge.secondary as MyTargetAdapter)
                    }
                }
                else -> {
                    Logger2.log(null, "MyTargetInterstitialAdAdapter: Ad clicked")
                    val listener = bridge.primary as AdapterListener
                    val engine = listener.engine as MediationEngine
                    if (engine.currentAdapter === bridge.secondary as MediationAdapter) {
                        engine.getContext()?.let { ViewEventSender.send(it, (listener.entry as MediationEntry).statHolder.getStats("click")) }
                        engine.listener.onClick()
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier tracker with a new one built from the ad params' context and label;
     * onDisplay later finishes and reports whichever tracker is set at that moment.
     */
    override fun startTracking() {
        val wrapper = payload as InterstitialAdWrapper
        val params = wrapper.params as AdParams
        val tracker = LoadTracker(params.context, "myTarget", 4)
        tracker.label = params.label
        wrapper.tracker = tracker
    }
}

/*
 * Acts as one handler object that can play many unrelated roles: Kotlin metadata annotation
 * loading, camera event dispatch, ad mediation callbacks, window-inset dispatch, emoji spans,
 * Firebase registrar discovery, digest caching and weighted picks. Each constructor sets the
 * read-only `kind` and fills the two untyped slots `primary` and `secondary` with the objects one
 * role needs. Each method casts those slots back to the types it expects. A method called on an
 * instance built for another role fails with a cast or null error. Only `toString`, `onLoad` and
 * `onNoAd` branch on `kind`; every other method simply trusts the slot types.
 */
package app.dispatch3

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.internal.H_2
import com.facebook.login.LoginClient
import com.facebook.login.WebLoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.google.ads.mediation.mytarget.MyTargetAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.l_2
import com.otaliastudios.cameraview.m_2
import com.otaliastudios.cameraview.q
import com.otaliastudios.cameraview.r
import com.otaliastudios.cameraview.u
import app.util2.ViewClickHelper
import app.util2.Logger2
import app.ads2.DispatchTask2
import app.lazy.LazyDispatcher
import app.concurrent.DispatchRunnable
import app.image.FrameHolder
import ad.ui.TypedWrapper
import java.io.File
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random

class MultiHandler : app.dispatch.AnnotationLoader, app.dispatch.FragmentBindingHolderShim, app.dispatch.InsetsListener,
    H_2, app.dispatch.FileEncoder, app.dispatch.EmojiCallback, app.dispatch.BannerListener {

    /**
     * Fixed at construction. Some constructors hard-code it and others take it as an argument. It
     * is read only by toString, onLoad and onNoAd to pick a branch.
     */
    val kind: Int
    /**
     * Mutable after construction. handleEmoji fills it lazily and clearReferences nulls it, so a
     * method that casts it to a non-null type throws once it has been cleared.
     */
    var primary: Any? = null
    // A field for Java (DispatchTask2 reads the camera view from it).
    @JvmField
    var secondary: Any? = null

    /**
     * Note the order: `first` goes into `secondary` and `second` into `primary`, the reverse of
     * the next constructor.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        secondary = first
        primary = second
    }

    /**
     * `flag` is not stored or read; only `first`, `second` and `kind` affect the instance.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Kind 0 camera role. The CameraView goes in `secondary` and a log tagged with this class's
     * simple name goes in `primary`. onPreviewStreamSizeChanged, dispatchError, dispatchFrame and
     * dispatchFocusEnd all expect this layout.
     */
    constructor(camera: CameraView?) {
        kind = 0
        secondary = camera
        primary = CameraLog.create(MultiHandler::class.java.simpleName)
    }

    /**
     * `secondary` holds a Kotlin `lazy`, so the LazyDispatcher work runs only when its value is
     * first read, and at most once under the default synchronized mode.
     */
    constructor(androidComponent: app.ads2.AppModule) {
        kind = 4
        primary = androidComponent
        secondary = lazy(LazyDispatcher(this, 5))
    }

    /**
     * The Rect is allocated once and reused as scratch space by every onApplyInsets call, so
     * concurrent calls on one instance would overwrite each other's sides.
     */
    constructor(viewPager: androidx.viewpager.widget.j_2?) {
        kind = 16
        secondary = viewPager
        primary = Rect()
    }

    /**
     * Kind 10 keeps one StateHolder that createTypeWithState overwrites on every call; `secondary`
     * is what createT hands back.
     */
    constructor(binding: app.dispatch.ModuleHolder2?) {
        kind = 10
        primary = app.dispatch.StateHolder(0)
        secondary = binding
    }

    /**
     * `primary` stays null here, so toString for kind 1 yields "[ ] null" unless something assigns
     * `primary` later.
     */
    constructor(binding: app.dispatch.Step1?) {
        kind = 1
        secondary = binding
    }

    /**
     * Kind 2 annotation-loader role. `primary` supplies the extension keys (classAnnotation,
     * typeAnnotation and so on) that the load methods look up, and `secondary` turns each
     * ProtoAnnotation into a result using a name resolver.
     */
    constructor(module: app.dispatch.ModuleRef, classLookup: app.dispatch.ClassLookup?, protocol: app.dispatch.ProtoHolder2) {
        kind = 2
        primary = protocol
        secondary = app.dispatch.ExtensionHolder(module, classLookup)
    }

    /**
     * The Pattern is built with zero blocks to encrypt and zero to skip.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo?) {
        kind = 25
        primary = cryptoInfo
        secondary = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Kind 22 feeds addMethodSignature: `primary` is the prefix put before every signature key and
     * `secondary` owns the map the signatures are written into.
     */
    constructor(info: TypedWrapper?, className: String) {
        kind = 22
        secondary = info
        primary = className
    }

    /**
     * Example: items [5, 10, 15] with percentages [50, 30, 20] pass every check. [50, 30] fails
     * the size check, and [50, 40, 20] sums to 110 and is rejected. Each percentage is truncated
     * by toInt, so 33.9 counts as 33, and a non-Number element throws ClassCastException.
     */
    constructor(items: List<*>, percentages: List<*>) {
        kind = 12
        primary = items
        secondary = percentages
        if (items.isEmpty()) {
            throw IllegalArgumentException("List of items must not be empty")
        }
        if (percentages.isEmpty()) {
            throw IllegalArgumentException("List of percentages must not be empty")
        }
        if (items.size != percentages.size) {
            throw IllegalArgumentException("Items and percentages must have the same size")
        }
        var total = 0
        for (percentage in percentages) {
            total += (percentage as Number).toInt()
        }
        if (total != 100) {
            throw IllegalArgumentException("Percentages must add up to 100")
        }
    }

    /**
     * Kinds without a branch below leave both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                primary = HashMap<Any?, Any?>()
                secondary = null
            }
            10 -> {
                primary = app.dispatch.StateHolder(0)
                secondary = null
            }
            19 -> {
                // Kind 19 serves computeDigest: `primary` is the result cache and `secondary` is
                // the pool of digest containers.
                primary = app.dispatch.LruCacheHolder(1000L)
                secondary = app.dispatch.PoolFactory.threadSafe(10, app.dispatch.PoolItemFactory(24))
            }
            20 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            21 -> {
                // both fields share the head node of the field list
                val holder = app.util2.FieldNode()
                primary = holder
                secondary = holder
            }
            28 -> {
                primary = AtomicReference<Any?>()
                secondary = app.dispatch.KeyedStore(0)
            }
            else -> {}
        }
    }

    /**
     * Kind 7 type-bound role. The lazy in `primary` is the fallback bound returned by
     * resolveTypeParameterBound, and the memoized function in `secondary` is what projectType
     * invokes.
     */
    constructor(options: app.dispatch.EraserConfig?) {
        kind = 7
        val storage = app.dispatch.LockedStorage("Type parameter upper bound erasure results")
        primary = lazy(LazyDispatcher(this, 18))
        secondary = storage.memoizedFunction(app.dispatch.BoundComputation(this, 9))
    }

    /**
     * Kind 26 is used by stopWork: `primary` is handed to each StopWorkTask and `secondary` runs
     * it.
     */
    constructor(processor: app.util.ProcessorHolder, workTaskExecutor: app.util.TaskExecutorHolder) {
        kind = 26
        primary = processor
        secondary = workTaskExecutor
    }

    /**
     * Both branches store the context in `primary`; `secondary` ends up null either way.
     */
    constructor(context: Context?, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                primary = context
                secondary = null
            }
            else -> primary = context
        }
    }

    private fun reset() {
        // no-op
    }

    /**
     * Expects `primary` to be the banner's LinearLayout, the same slot onBannerShown colours.
     */
    override fun onBannerFailed(code: String) { ViewClickHelper.clearBanner(primary as LinearLayout) }

    /**
     * A property with no compile-time-value extension yields null, meaning no constant. Otherwise
     * the stored value is converted by `secondary`, using `x` as the expected type and the
     * container's name resolver.
     */
    override fun loadConstant(w: app.dispatch.WrapperHolder, proto: app.dispatch.ProtoProperty, x: app.dispatch.AdMarkupParser): Any? {
        val d = app.util2.ProtoExtensions.getOrNull(proto, (primary as app.dispatch.ProtoHolder2).compileTimeValue) as app.dispatch.ProtoValue?
        if (d == null) return null
        return (secondary as app.dispatch.ExtensionHolder).loadConstant(x, d, w.nameResolver as app.dispatch.NameResolver)
    }

    /**
     * The colour comes from `secondary`'s resources with a null theme, and the background is
     * applied to the LinearLayout in `primary`.
     */
    override fun onBannerShown(view: View) {
        val color = (secondary as app.dispatch.WindowHolder).resources.getColor(com.veltelix.pirates.guess.filter.R.color.black_alpha, null)
        (primary as LinearLayout).setBackgroundColor(color)
    }

    override fun loadPropertyFieldAnnotations(w: app.dispatch.WrapperHolder, proto: app.dispatch.ProtoProperty): List<Any?> {
        val list = emptyList<Any?>()
        return list.map { (secondary as app.dispatch.ExtensionHolder).loadAnnotation(it as app.dispatch.ProtoAnnotation, w.nameResolver as app.dispatch.NameResolver) }
    }

    /**
     * Insets go to this view first; if that consumes them, they are returned unchanged. Otherwise
     * each child receives the same `t1`, and the result keeps, per side, the minimum of the
     * parent's value and every child's returned value. Example: parent top 48 and bottom 96, child
     * A returns top 0 and bottom 96, child B returns top 48 and bottom 0; the result has top 0 and
     * bottom 0.
     */
    override fun onApplyInsets(view: View, t: app.dispatch.InsetsState): app.dispatch.InsetsState {
        var t1 = ViewCompatUtil.applyInsets(view, t)
        if (t1.impl.isConsumed()) return t1
        val l = t1.left()
        val b = (primary as Rect)
        b.left = l; b.top = t1.top(); b.right = t1.right(); b.bottom = t1.bottom()
        val decor: ViewGroup = secondary as androidx.viewpager.widget.j_2
        val it = 0 until decor.childCount
        for (i in it) {
            val t3 = ViewCompatUtil.dispatchInsets(decor.getChildAt(i), t1)
            b.left = kotlin.math.min(t3.left(), b.left)
            b.top = kotlin.math.min(t3.top(), b.top)
            b.right = kotlin.math.min(t3.right(), b.right)
            b.bottom = kotlin.math.min(t3.bottom(), b.bottom)
        }
        t1 = t1.replace(b.left, b.top, b.right, b.bottom)
        return t1
    }

    /**
     * A type with no annotation extension yields an empty list. The ArrayList is presized to the
     * number of annotations, with each one converted by `secondary` using the given resolver.
     */
    override fun loadTypeAnnotations(proto: app.dispatch.ProtoHolder3, nameResolver: app.dispatch.NameResolver): java.util.ArrayList<Any?> {
        val list = proto.getExtension((primary as app.dispatch.ProtoHolder2).typeAnnotation) as List<*>?
        val l = list ?: emptyList<Any?>()
        return l.mapTo(ArrayList<Any?>(l.size)) { (secondary as app.dispatch.ExtensionHolder).loadAnnotation(it as app.dispatch.ProtoAnnotation, nameResolver) }
    }

    /**
     * Same lookup as loadTypeAnnotations, but it reads the type-parameter annotation extension key
     * from `primary`.
     */
    override fun loadTypeParameterAnnotations(proto: app.dispatch.ProtoHolder4, nameResolver: app.dispatch.NameResolver): java.util.ArrayList<Any?> {
        val list = proto.getExtension((primary as app.dispatch.ProtoHolder2).typeParameterAnnotation) as List<*>?
        val l = list ?: emptyList<Any?>()
        return l.mapTo(ArrayList<Any?>(l.size)) { (secondary as app.dispatch.ExtensionHolder).loadAnnotation(it as app.dispatch.ProtoAnnotation, nameResolver) }
    }

    /**
     * Requires `primary` to be a ConstraintLayout, otherwise it throws ClassCastException.
     */
    override fun getRoot(): View = primary as ConstraintLayout

    override fun loadReceiverAnnotations(w: app.dispatch.WrapperHolder, proto: app.dispatch.CallableProto, i: Int): List<Any?> {
        // Function protos skip every check. A property proto is accepted only when its ordinal
        // maps to 1, 2 or 3, and any other proto type throws.
        if (proto !is app.dispatch.ProtoFunction) {
            if (proto !is app.dispatch.ProtoProperty) {
                throw IllegalStateException("Unknown message: $proto".toString())
            }
            val e = app.dispatch.QuartileIndex.ordinalOf(i)
            if (e != 1 && e != 2 && e != 3) {
                throw IllegalStateException(
                    "Unsupported callable kind with property proto for receiver annotations: " + when {
                        i == 1 -> "FUNCTION"
                        i == 2 -> "PROPERTY"
                        i == 3 -> "PROPERTY_GETTER"
                        i == 4 -> "PROPERTY_SETTER"
                        else -> "null"
                    }
                )
            }
        }
        val l = emptyList<Any?>()
        return l.map { (secondary as app.dispatch.ExtensionHolder).loadAnnotation(it as app.dispatch.ProtoAnnotation, w.nameResolver as app.dispatch.NameResolver) }
    }

    override fun loadDefaultValue(w: app.dispatch.WrapperHolder, proto: app.dispatch.ProtoProperty, x: app.dispatch.AdMarkupParser): Any? = null

    /**
     * Annotations are read from the parameter proto `z`, not from `callableProto`.
     */
    override fun loadValueParameterAnnotations(w: app.dispatch.WrapperHolder, callableProto: app.dispatch.CallableProto, i: Int, i2: Int, z: app.dispatch.ProtoParameter): List<Any?> {
        val list = z.getExtension((primary as app.dispatch.ProtoHolder2).parameterAnnotation) as List<*>?
        val l = list ?: emptyList<Any?>()
        return l.map { (secondary as app.dispatch.ExtensionHolder).loadAnnotation(it as app.dispatch.ProtoAnnotation, w.nameResolver as app.dispatch.NameResolver) }
    }

    override fun loadPropertyDelegateAnnotations(w: app.dispatch.WrapperHolder, proto: app.dispatch.ProtoProperty): List<Any?> {
        val list = emptyList<Any?>()
        return list.map { (secondary as app.dispatch.ExtensionHolder).loadAnnotation(it as app.dispatch.ProtoAnnotation, w.nameResolver as app.dispatch.NameResolver) }
    }

    /**
     * Forwards `bundle` and `i` to the handler in `primary`, together with the LoginClient request
     * held in `secondary`.
     */
    override fun l(bundle: Bundle?, i: com.facebook.i_2?) {
        val handler: WebLoginMethodHandler = primary as WebViewLoginMethodHandler
        handler.o(secondary as LoginClient.Request, bundle, i)
    }

    /**
     * Returns 2 whatever flags are passed.
     */
    override fun encodeStrategy(i: app.dispatch.Flags): Int = 2

    /**
     * Both the class proto and the name resolver come from `container`; the extension key comes
     * from `primary`.
     */
    override fun loadClassAnnotations(container: app.dispatch.PathAnimation): java.util.ArrayList<Any?> {
        val annotation = container.classProto
        val proto = (primary as app.dispatch.ProtoHolder2).classAnnotation
        val list = annotation.getExtension(proto) as List<*>?
        val l = list ?: emptyList<Any?>()
        return l.mapTo(ArrayList<Any?>(l.size)) { (secondary as app.dispatch.ExtensionHolder).loadAnnotation(it as app.dispatch.ProtoAnnotation, container.nameResolver as app.dispatch.NameResolver) }
    }

    /**
     * The extension is chosen by proto type. A property proto is further split by ordinal: 1 gives
     * the property's own annotations, 2 its getter's and 3 its setter's; any other ordinal throws.
     * Example: a property proto with an ordinal of 2 returns the getter annotations.
     */
    override fun loadCallableAnnotations(w: app.dispatch.WrapperHolder, proto: app.dispatch.CallableProto, i: Int): List<Any?> {
        val protocol = primary as app.dispatch.ProtoHolder2
        val list: Any? = when {
            proto is app.dispatch.ProtoConstructor -> proto.getExtension(protocol.constructorAnnotation)
            proto is app.dispatch.ProtoFunction -> proto.getExtension(protocol.functionAnnotation)
            proto is app.dispatch.ProtoProperty -> {
                when (app.dispatch.QuartileIndex.ordinalOf(i)) {
                    1 -> proto.getExtension(protocol.propertyAnnotation)
                    2 -> proto.getExtension(protocol.propertyGetterAnnotation)
                    3 -> proto.getExtension(protocol.propertySetterAnnotation)
                    else -> throw IllegalStateException("Unsupported callable kind with property proto")
                }
            }
            else -> throw IllegalStateException("Unknown message: $proto".toString())
        }
        val l = list as List<*>? ?: emptyList<Any?>()
        return l.map { (secondary as app.dispatch.ExtensionHolder).loadAnnotation(it as app.dispatch.ProtoAnnotation, w.nameResolver as app.dispatch.NameResolver) }
    }

    /**
     * Stays null until handleEmoji has created the span wrapper.
     */
    override fun getResult(): Any? = primary as app.dispatch.SpanWrapper?

    override fun encode(format: Any, file: File, i: app.dispatch.Flags): Boolean {
        // `format` must be a ResourceRef whose value is a BitmapDrawable, otherwise the casts
        // throw. The bitmap is wrapped with the possibly null BitmapStore in `primary`, and the
        // boolean comes straight from the encoder in `secondary`.
        val resource = format as app.dispatch.ResourceRef
        val e = app.dispatch.WrappedBitmap((resource.get() as BitmapDrawable).bitmap, primary as app.dispatch.BitmapStore?)
        return (secondary as app.dispatch.ImageEncoder).encode(e, file, i)
    }

    override fun loadEnumEntryAnnotations(container: app.dispatch.WrapperHolder, t: app.dispatch.ProtoEnumEntry): List<Any?> {
        val list = t.getExtension((primary as app.dispatch.ProtoHolder2).enumEntryAnnotation) as List<*>?
        val l = list ?: emptyList<Any?>()
        return l.map { (secondary as app.dispatch.ExtensionHolder).loadAnnotation(it as app.dispatch.ProtoAnnotation, container.nameResolver as app.dispatch.NameResolver) }
    }

    override fun handleEmoji(sequence: CharSequence, i2: Int, i3: Int, u: app.dispatch.SpanHolder): Boolean {
        // When bit 4 of the flags is set, the span is skipped but true is still returned.
        if ((u.flags and 4) > 0) return true
        // The wrapper is created once, from the first sequence seen. Later calls add spans to that
        // same wrapper even if they pass a different sequence.
        if ((primary as app.dispatch.SpanWrapper?) == null) {
            primary = app.dispatch.SpanWrapper(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = app.dispatch.EmojiSpan(u)
        (primary as app.dispatch.SpanWrapper).setSpan(span, i2, i3, 33)
        return true
    }

    /**
     * After this, every method that casts a slot to a non-null type throws until the slots are set
     * again.
     */
    fun clearReferences() {
        primary = null
        secondary = null
    }

    override fun toString(): String = when (kind) {
        1 -> {
            val variable = primary as app.dispatch.GoalVariable?
            var s = "[ "
            if (variable != null) {
                // Reads strengths[0] to strengths[8], so the array must have at least nine
                // entries.
                for (i in 0 until 9) {
                    s = s + (primary as app.dispatch.GoalVariable).strengths[i] + " "
                }
            }
            s + "] " + (primary as app.dispatch.GoalVariable?)
        }
        21 -> {
            val s = StringBuilder(32)
            s.append("FaceMeshDetectorOptions{")
            // Walks the linked entries from the head's `next` until `next` is null. Example
            // output: "FaceMeshDetectorOptions{mode=1, flags=[1, 2]}". An entry with a null name
            // prints only its value.
            var p: app.util2.FieldNode? = (primary as app.util2.FieldNode).next as app.util2.FieldEntry?
            var separator = ""
            while (p != null) {
                val value = p.value
                s.append(separator)
                val key = p.name as String?
                if (key != null) {
                    s.append(key)
                    s.append('=')
                }
                // The array is wrapped so deepToString also handles primitive arrays, then the
                // outer brackets are cut off. Example: an int array {1, 2} becomes "[[1, 2]]" and
                // is appended as "[1, 2]".
                if (value != null && value.javaClass.isArray) {
                    val line = Arrays.deepToString(arrayOf<Any?>(value))
                    s.append(line, 1, line.length - 1)
                } else {
                    s.append(value)
                }
                p = p.next as app.util2.FieldEntry?
                separator = ", "
            }
            s.append('}').toString()
        }
        else -> super.toString()
    }

    /**
     * Reads the meta-data of the service component named by `secondary`'s serviceClass under the
     * context in `primary`. A missing PackageManager, missing service info or unknown package is
     * only logged, and the method returns an empty list rather than throwing.
     */
    fun discoverRegistrars(): ArrayList<app.dispatch.RegistrarEntry> {
        val list = ArrayList<app.dispatch.RegistrarEntry>()
        val callback = secondary as app.dispatch.CallbackHolder
        val context = primary as Context
        val serviceClass = callback.serviceClass as Class<*>
        var metaData: Bundle? = null
        try {
            val pm = context.packageManager
            if (pm == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo = pm.getServiceInfo(ComponentName(context, serviceClass), PackageManager.GET_META_DATA)
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "$serviceClass has no service info.")
                } else {
                    metaData = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        val names: List<String>
        if (metaData == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            names = Collections.emptyList()
        } else {
            val found = ArrayList<String>()
            names = found
            for (key in metaData.keySet()) {
                // A key counts only if its value is the registrar marker string and it has the
                // components prefix. substring(31) removes exactly that 31-character prefix, so
                // "com.google.firebase.components:com.example.FooRegistrar" yields
                // "com.example.FooRegistrar".
                if ("com.google.firebase.components.ComponentRegistrar" == metaData.get(key) &&
                    key.startsWith("com.google.firebase.components:")) {
                    found.add(key.substring(31))
                }
            }
        }
        for (name in names) {
            // Every name gets the same second argument, 0.
            list.add(app.dispatch.RegistrarEntry(name, 0))
        }
        return list
    }

    fun onPreviewStreamSizeChanged() {
        val view = secondary as CameraView
        // A null result throws here instead of being posted on.
        val size = view.q.l(3) ?: throw RuntimeException("Preview stream size should not be null here.")
        val logger = primary as CameraLog
        // Compares with equals, so an equal but distinct size object is still swallowed and no
        // runnable is posted.
        if (size == view.r) {
            logger.log(1, "onCameraPreviewStreamSizeChanged:", "swallowing because the preview size has not changed.", size)
        } else {
            logger.log(1, "onCameraPreviewStreamSizeChanged: posting a requestLayout call.", "Preview stream size:", size)
            view.l_2.post(CallbackRunnable(this, 6, 0.toByte()))
        }
    }

    /**
     * Kind 8 reports straight to the Google mediation listener. Every other kind goes through the
     * engine path below.
     */
    fun onLoad() {
        when (kind) {
            8 -> {
                Log.d("MyTargetAdapter", "Interstitial mediation Ad loaded.")
                (primary as MediationInterstitialListener).onAdLoaded(secondary as MyTargetAdapter)
            }
            else -> {
                Logger2.debug(null, "MyTargetInterstitialAdAdapter: Ad loaded")
                val adapterListener = primary as app.ads2.MediationAdapterListener
                val engine = adapterListener.engine as app.ads2.MediationEngine
                // The identity check means that only the adapter the engine currently holds can
                // report a load. A late callback from a replaced adapter is dropped without
                // logging.
                if (engine.currentAdapter === secondary as app.ads2.MediationAdapter?) {
                    val network = adapterListener.network as app.ads2.NetworkData
                    Logger2.debug(null,
                        "MediationInterstitialAdEngine\$AdapterListener: Data from " + network.networkName +
                            " ad network loaded successfully")
                    engine.onResult(network, true)
                    val next = (engine.adHolder.ad as app.ads2.InterstitialAd).listener
                    // After recording the success, the load is passed on to the interstitial ad's
                    // own listener, if it has one.
                    next?.onLoad()
                }
            }
        }
    }

    /**
     * `reason` must be an AdFailure, otherwise both branches throw ClassCastException. Kind 8
     * wraps its text in an AdError with code 100 before notifying the listener.
     */
    fun onNoAd(reason: app.ads2.NoAdReason) {
        when (kind) {
            8 -> {
                val error = AdError(100, (reason as app.ads2.AdFailure).reasonText, "com.my.target.ads")
                Log.e("MyTargetAdapter", error.message)
                (primary as MediationInterstitialListener).onAdFailedToLoad(secondary as MyTargetAdapter, error)
            }
            else -> {
                Logger2.debug(null, "MyTargetInterstitialAdAdapter: No ad (" + (reason as app.ads2.AdFailure).reasonText + ")")
                (primary as app.ads2.MediationAdapterListener).onNoAd(reason, secondary as app.ads2.MediationAdapter?)
            }
        }
    }

    fun stopWork(workSpecId: app.util.WorkSpecRef, stopReason: Int) {
        // The task is built with `false` and the given stop reason. It is only queued on the
        // executor, so this method returns without waiting for the work to stop.
        val task = app.util.StopWorkTask(primary as app.util.ProcessorHolder, workSpecId, false, stopReason)
        (secondary as app.util.TaskExecutorHolder).execute(task)
    }

    /**
     * Logs, then posts a DispatchRunnable carrying the exception and code 12 through the view's
     * `l_2`.
     */
    fun dispatchError(exception: app.dispatch.CameraExceptionHolder?) {
        (primary as CameraLog).log(1, "dispatchError", exception)
        (secondary as CameraView).l_2.post(DispatchRunnable(this, false, exception, 12))
    }

    fun dispatchFrame(frame: FrameHolder) {
        // Validated before anything else, so an invalid frame fails before being logged or
        // dispatched.
        frame.assertValid()
        val camera = secondary as CameraView
        (primary as CameraLog).log(0, "dispatchFrame:", frame.time, "processors:", camera.u.size)
        // With no processors in `u`, the frame is released here. Otherwise it is handed to a
        // DispatchRunnable with code 11, run on `m_2`, and not released in this method.
        if (camera.u.isEmpty()) {
            frame.release()
        } else {
            camera.m_2.execute(DispatchRunnable(this, false, frame, 11))
        }
    }

    /**
     * Logs the arguments, then posts a DispatchTask2 carrying the gesture, the success flag and
     * the point through `l_2`.
     */
    fun dispatchFocusEnd(focusMode: com.otaliastudios.cameraview.gesture.Gesture?, success: Boolean, point: PointF?) {
        (primary as CameraLog).log(1, "dispatchOnFocusEnd", focusMode, success, point)
        (secondary as CameraView).l_2.post(DispatchTask2(this, success, focusMode, point))
    }

    /**
     * `block` fills the builder before its parameters and return type are read. The key is built
     * from the builder's name. Example: name "get", parameter descriptors "I" and
     * "java/lang/String", return "java/lang/Object" give
     * "get(ILjava/lang/String;)Ljava/lang/Object;".
     */
    fun addMethodSignature(methodName: String, block: app.dispatch.Function1Holder) {
        val signatures = (secondary as TypedWrapper).signatures as LinkedHashMap<String, Any?>
        val builder = app.dispatch.SignatureBuilder(this, methodName)
        block.invoke(builder)
        @Suppress("UNCHECKED_CAST")
        val paramDescriptors = builder.parameters as ArrayList<Pair<*, *>>
        val types = paramDescriptors.map { it.first as String }
        val returnType = builder.returnType as Pair<*, *>
        val retTypeDescriptor = returnType.first as String
        // Descriptors one character long are kept as they are; longer ones are wrapped as "L…;".
        val mangledName = builder.name + "(" +
            types.joinToString("", transform = { if (it.length > 1) "L$it;" else it }) +
            ")" + (if (retTypeDescriptor.length > 1) "L$retTypeDescriptor;" else retTypeDescriptor)
        val group = primary as String
        // The key is the prefix from `primary`, a dot, then the mangled name. A repeated key
        // replaces the earlier value in the LinkedHashMap but keeps its original position.
        val signature = "$group.$mangledName"
        val sigInfo = returnType.second as app.dispatch.EnhancementInfo?
        signatures[signature] = app.dispatch.SignatureResult(
            sigInfo,
            paramDescriptors.map { it.second as app.dispatch.EnhancementInfo? }
        )
    }

    /**
     * Uses the attribute's default type with every argument replaced by a star projection. Only
     * when there is no default type, or the replacement returns null, does it fall back to the
     * lazy value in `primary`, which is computed on first use.
     */
    fun resolveTypeParameterBound(attr: app.dispatch.TypeAttrHolder): app.dispatch.ResolvedType {
        val bound = attr.defaultType
        if (bound != null) {
            val starred = app.util2.TypeUtils.replaceArgumentsWithStars(bound)
            if (starred != null) return starred
        }
        return (primary as Lazy<*>).value as app.dispatch.ResolvedType
    }

    /**
     * The type parameter and attribute are packed into one ParamHolder and passed to the function
     * in `secondary`; the result is cast to AdMarkupParser.
     */
    fun projectType(typeParameter: app.dispatch.TypeParameterHolder, typeAttr: app.dispatch.TypeAttrHolder): app.dispatch.AdMarkupParser =
        (secondary as app.dispatch.Function2Holder).invoke(app.dispatch.ParamHolder(typeParameter, typeAttr)) as app.dispatch.AdMarkupParser

    fun computeDigest(key: app.dispatch.DigestWriter): String {
        val cache = primary as app.dispatch.LruCacheHolder
        // The cache is locked only for the lookup. Two threads that miss at once both compute the
        // digest and both store it.
        var cached: String? = synchronized(cache) {
            cache.get(key) as String?
        }
        if (cached == null) {
            val pool = secondary as app.dispatch.DigestPool
            // The container is returned to the pool in the finally block, even if writing the key
            // or digesting throws.
            val container = pool.acquire() as app.dispatch.DigestContainer
            try {
                key.writeTo(container.messageDigest)
                val bytes = container.messageDigest.digest()
                val chars = app.util2.HexChars.SHA256_CHARS
                // hex-encode the digest, two characters per byte
                cached = synchronized(chars) {
                    for (i in bytes.indices) {
                        val b = bytes[i].toInt()
                        val j = i * 2
                        val hex = app.util2.HexChars.HEX_DIGITS
                        // Masking with 0xff keeps negative bytes in range. Example: byte 0xAB
                        // (-85) selects hex indexes 10 and 11.
                        chars[j] = hex[(b and 0xff) ushr 4]
                        chars[j + 1] = hex[b and 0xf]
                    }
                    String(chars)
                }
            } finally {
                pool.release(container)
            }
        }
        // The value is also stored again on a cache hit, rewriting the same value under the same
        // key.
        synchronized(cache) {
            cache.put(key, cached)
            return cached!!
        }
    }

    fun pickWeightedValue(): Int {
        // Draws a roll from 0 to 99 and adds up the percentages in order. Example: percentages
        // [50, 30, 20], items [5, 10, 15] and a roll of 62; the running total passes 50, then 80 >
        // 62, so 10 is returned. Because the constructor requires a total of 100, every roll is
        // caught inside the loop.
        val r = Random.nextInt(100)
        val items = primary as List<*>
        val size = items.size
        var cum = 0
        // walk the cumulative percentages until the roll falls inside one
        for (index in 0 until size) {
            cum += ((secondary as List<*>)[index] as Number).toInt()
            if (r < cum) return (items[index] as Number).toInt()
        }
        return items.lastIndex
    }

    /**
     * `state` is ignored; the result is always the binding in `secondary`.
     */
    fun createT(state: app.dispatch.StateHolder): Any? = secondary as app.dispatch.ModuleHolder2?

    fun createTypeWithState(start: Float, end: Float, startValue: Any?, endValue: Any?, progress: Float, easedProgress: Float, totalProgress: Float): Any? {
        // The same StateHolder is overwritten in place on every call and never copied, so anything
        // that keeps it sees only the latest values.
        val stateHolder = primary as app.dispatch.StateHolder
        stateHolder.start = start; stateHolder.end = end
        stateHolder.startValue = startValue; stateHolder.endValue = endValue
        stateHolder.progress = progress; stateHolder.easedProgress = easedProgress
        stateHolder.totalProgress = totalProgress
        return createT(stateHolder)
    }

    fun collectUpperBoundTypes(y: app.dispatch.VideoHost, list: List<*>, a: app.dispatch.TypeAttrHolder): Set<Any?> = buildSet {
        // only the first upper bound is examined
        val iterator = list.iterator()
        // An empty bound list produces an empty set. Results are gathered in a set, so equal types
        // are added only once.
        if (iterator.hasNext()) {
            val t = iterator.next() as app.dispatch.AdMarkupParser
            val v = t.typeConstructor().declaration()
            // For a class-typed bound, an argument is kept only if it exists, its parameter has
            // not been visited, and the substitution maps its type. Otherwise that position
            // becomes a star projection.
            if (v is app.dispatch.ClassDecl) {
                val typeParameters = a.visitedTypeParameters
                val marker = t.unwrap()
                val astType: app.dispatch.ResolvedType
                // A flexible (raw) type has its lower and upper bounds starred separately and then
                // joined again into a flexible type.
                if (marker is app.dispatch.RawTypeHolder) {
                    var lower = marker.lowerBound
                    if (lower.typeConstructor().getParameters().isNotEmpty() && lower.typeConstructor().declaration() != null) {
                        @Suppress("UNCHECKED_CAST")
                        val parameters = lower.typeConstructor().getParameters() as List<app.dispatch.TypeParameterHolder>
                        val star = parameters.map { p ->
                            var argument = t.arguments().getOrNull(p.index()) as app.dispatch.TypeArgument?
                            val excluded = typeParameters != null && typeParameters.contains(p)
                            if (argument == null || excluded || y.substitution().get(argument.type()) == null) {
                                argument = app.dispatch.StarProjection(p)
                            }
                            argument
                        }
                        lower = app.dispatch.SimpleTypes.replace(lower, star, null, 2)
                    }

                    var upper = marker.upperBound
                    if (upper.typeConstructor().getParameters().isNotEmpty() && upper.typeConstructor().declaration() != null) {
                        @Suppress("UNCHECKED_CAST")
                        val parameters = upper.typeConstructor().getParameters() as List<app.dispatch.TypeParameterHolder>
                        val star = parameters.map { p ->
                            var argument = t.arguments().getOrNull(p.index()) as app.dispatch.TypeArgument?
                            val excluded = typeParameters != null && typeParameters.contains(p)
                            if (argument == null || excluded || y.substitution().get(argument.type()) == null) {
                                argument = app.dispatch.StarProjection(p)
                            }
                            argument
                        }
                        upper = app.dispatch.SimpleTypes.replace(upper, star, null, 2)
                    }

                    astType = app.dispatch.FlexibleTypes.flexibleType(lower, upper)
                } else {
                    // Any unwrapped type that is neither flexible nor plain throws.
                    if (marker !is app.dispatch.PlainType) {
                        throw app.dispatch.EmptyListHolder(0)
                    }
                    if (marker.typeConstructor().getParameters().isNotEmpty() && marker.typeConstructor().declaration() != null) {
                        @Suppress("UNCHECKED_CAST")
                        val parameters = marker.typeConstructor().getParameters() as List<app.dispatch.TypeParameterHolder>
                        val star = parameters.map { p ->
                            var argument = t.arguments().getOrNull(p.index()) as app.dispatch.TypeArgument?
                            val excluded = typeParameters != null && typeParameters.contains(p)
                            if (argument == null || excluded || y.substitution().get(argument.type()) == null) {
                                argument = app.dispatch.StarProjection(p)
                            }
                            argument
                        }
                        astType = app.dispatch.SimpleTypes.replace(marker, star, null, 2)
                    } else {
                        astType = marker
                    }
                }

                // The starred type keeps the original type's enhancement before it is substituted
                // through `y` with argument 3.
                val projected = app.dispatch.SimpleTypes.inheritEnhancement(astType, marker)
                add(y.safeSubstitute(3, projected))
            } else if (v is app.dispatch.TypeParameterHolder) {
                val typeParameters = a.visitedTypeParameters
                // A type parameter that has already been visited resolves through
                // resolveTypeParameterBound. Otherwise its own upper bounds are explored
                // recursively with the same attribute.
                if (typeParameters != null && typeParameters.contains(v)) {
                    add(resolveTypeParameterBound(a))
                } else {
                    val bounds = v.getUpperBounds()
                    addAll(collectUpperBoundTypes(y, bounds, a))
                }
            }
        }
    }
}

/*
 * Builds objects on demand for a dependency graph: one no-argument function class picks one of
 * thirteen numbered recipes, plus a fallback, by its variant number. Each recipe casts the three
 * captured values to the types it needs. Callers fix the variant when they construct the instance,
 * either directly or through the two secondary constructors, and invoke() then runs the chosen
 * recipe. Most recipes pull services from module objects and pass them to a single constructor.
 * Others read saved consent settings, parse a message, resolve a reflected supertype, clean a
 * certificate chain or mark navigation transitions complete.
 */
package app.ads2

import android.util.Log
import androidx.fragment.app.Fragment
import builtins.PackageLoader
import descriptors.ClassSymbol
import errors.ReflectionError
import flow.StateHolder
import fragmentnav.FragmentNav
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javacomponents.JavaComponents
import javaload.JavaScope
import javaload.MemberComputation
import javamodel.JavaMember
import kotlin.jvm.internal.Lambda
import navigation.BackStackEntry
import navigation.NavState
import net.Endpoint
import net.HandshakeInfo
import net.Pinner
import org.json.JSONArray
import org.json.JSONException
import persistence.ConsentStore
import privacy.CoppaConsent
import privacy.GdprConsent
import privacy.GenericConsent
import privacy.PrivacyStandard
import privacy.UsPrivacyConsent
import protobuf.MessageParser
import reflection.ClassData
import reflection.ReflectUtils
import reflection.ReflectedClass
import resolution.TypeContext
import serialization.SerializerProtocol
import storage.LazyValue
import types.TypeRef

/**
 * Each instance fixes its variant and captured values at construction; if the captured values do
 * not match the types that variant expects, invoke() fails with a ClassCastException.
 */
class FactoryLambda(
    @JvmField val variant: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Always selects variant 9, with the navigation state as target, the navigator as argument and
     * the fragment as extra.
     */
    constructor(entry: BackStackEntry, state: NavState, navigator: FragmentNav, fragment: Fragment) :
        this(9, state, navigator, fragment)

    /**
     * Reorders its parameters so the tracking services become extra, which the tracking-based
     * recipes such as 0, 2, 3, 5 and 7 cast to LazyServices.
     */
    constructor(target: Any?, tracking: LazyServices, argument: Any?, variant: Int) :
        this(variant, target, argument, tracking)

    // Each variant builds one object from the three captured values.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any variant above 12 or below 0 falls through to the certificate-cleaning fallback at
        // the end.
        return when (variant) {
            // Collects the executor, the core services, the current time source and the session
            // tracker, and passes them to the Downloader in that constructor order.
            0 -> {
                val executor = (target as ExecutorModule).executor()
                val core = argument as CoreModule
                val reachability = core.reachability()
                val networkService = core.networkService()
                val identity = core.identity()
                val sdkConfig = core.sdkConfig()
                val timeSource = core.timeSource.value
                val eventTracker = (extra as LazyServices).getSession()
                Downloader(executor, reachability, networkService, identity, sdkConfig, timeSource, eventTracker)
            }
            1 -> {
                val android = target as AppModule
                val context = android.context
                val core = argument as CoreModule
                val carrierBuilder = core.carrierBuilder.value
                val identity = core.identity()
                val sdkConfig = core.sdkConfig()
                val preferences = android.sharedPreferences
                val timeSource = core.timeSource.value
                val session = core.session.value
                val mediation = core.mediation.value
                // Here the ComponentBindings arrive as extra, while variant 3 receives them as
                // argument.
                val privacyApi = (extra as ComponentBindings).adComponent.value
                val bodyFields = core.bodyFields.value
                // The tenth constructor argument is passed as null.
                RequestBodyBuilder(
                    context, carrierBuilder, identity, sdkConfig, preferences, timeSource,
                    session, mediation, privacyApi, null, bodyFields
                )
            }
            2 -> {
                val tracking = extra as LazyServices
                // Each Kotlin lazy defers its initializer until its value is first read, so
                // building the components here runs none of the tracking or derived initializers.
                val firstTracking = lazy(TrackingInitializer(tracking, 0))
                val source = argument as Lazy<*>
                val derivedFirst = lazy(DerivedInitializer(source, 2))
                val derivedSecond = lazy(DerivedInitializer(source, 3))
                val secondTracking = lazy(TrackingInitializer(tracking, 1))
                val thirdTracking = lazy(TrackingInitializer(tracking, 2))
                val fourthTracking = lazy(TrackingInitializer(tracking, 3))
                val targetLazy = target as Lazy<*>
                // Constructor positions differ from the order of creation: the second derived
                // value comes first and the target lazy fourth, so reordering these arguments
                // changes which lazy each field receives.
                TrackingComponents(
                    derivedSecond, firstTracking, derivedFirst, targetLazy,
                    secondTracking, thirdTracking, fourthTracking
                )
            }
            3 -> {
                val preferences = (target as AppModule).sharedPreferences
                val eventTracker = (extra as LazyServices).getSession()
                // The store starts with an empty map and the shared preferences, and it is filled
                // from the saved JSON before any consumer is built.
                val store = ConsentStore()
                store.consents = HashMap<Any?, Any?>()
                store.preferences = preferences
                // An absent key returns the empty default, so nothing is parsed and the store
                // stays empty.
                val stored = preferences.getString("privacy_standards", "")
                if (stored != null && stored.isNotEmpty()) {
                    try {
                        val array = JSONArray(stored)
                        val length = array.length()
                        // Entries are stored by standard name, so a later entry with the same
                        // standard replaces an earlier one.
                        for (index in 0 until length) {
                            val json = array.getJSONObject(index)
                            val standard = json.getString("privacyStandard")
                            val consent = json.getString("consent")
                            // Only gdpr and us_privacy can yield null, when their consent string
                            // is not one of the two recognized values; for example, gdpr with
                            // consent "2" produces no entry and reports a reading error.
                            val entry: PrivacyStandard? = when (standard) {
                                "gdpr" -> when (consent) {
                                    "1" -> GdprConsent(2)
                                    "0" -> GdprConsent(1)
                                    else -> null
                                }
                                "us_privacy" -> when (consent) {
                                    "1YN-" -> UsPrivacyConsent(2)
                                    "1YY-" -> UsPrivacyConsent(1)
                                    else -> null
                                }
                                "coppa" -> {
                                    // coppa and lgpd read consent as a boolean, unlike the
                                    // string-valued standards above.
                                    val consentGiven = json.getBoolean("consent")
                                    CoppaConsent(consentGiven)
                                }
                                "lgpd" -> {
                                    val consentGiven = json.getBoolean("consent")
                                    val lgpd: PrivacyStandard = GenericConsent()
                                    lgpd.privacyStandard = "lgpd"
                                    lgpd.consent = consentGiven
                                    lgpd
                                }
                                else -> {
                                    // Unknown standards keep both raw strings in a generic entry.
                                    val otherStandard = json.getString("privacyStandard")
                                    val otherConsent = json.getString("consent")
                                    GenericConsent(otherStandard, otherConsent)
                                }
                            }
                            // The map key is the entry's own standard name, which the lgpd branch
                            // sets explicitly above.
                            if (entry != null) {
                                (store.consents as HashMap<Any?, Any?>)[entry.privacyStandard] = entry
                            } else {
                                val name = TrackingEventName.PERSISTED_DATA_READING_ERROR
                                eventTracker.track(ErrorEvent(name, standard, "", "", null, 48, 0))
                                CommonUtils.log("Chartboost", "Failed to load consent: $standard")
                            }
                        }
                    } catch (e: JSONException) {
                        // Malformed JSON stops the loop at the failing entry; entries added before
                        // it stay in the store, and one decoding error is tracked.
                        val name = TrackingEventName.DECODING_ERROR
                        val message = e.message!!
                        eventTracker.track(ErrorEvent(name, message, "", "", null, 48, 0))
                        e.printStackTrace()
                    }
                }
                // The writer and both lookups all wrap the same store instance.
                val consentWriter = ConsentRepository(store, eventTracker)
                val consentLookup = app.ads2.ConsentStore(store)
                val handler = ConsentConfig()
                val secondLookup = app.ads2.ConsentStore(store)
                val consentSource = (argument as ComponentBindings).analyticsComponent.value as ConsentLogger
                val privacyApi = AdConsentManager(consentWriter, consentLookup, handler, secondLookup, consentSource)
                // Settings are assigned after construction, so the manager's constructor does not
                // receive them.
                privacyApi.settings = ConsentSettings(2)
                privacyApi
            }
            4 -> {
                // The ad type is taken from the context itself, and target must be a
                // three-parameter function that produces the controller.
                val adContext = argument as AdContext
                val adType = adContext.adType
                val callback = extra as AdCallback
                (target as (AdType, AdContext, AdCallback) -> AdController)(adType, adContext, callback)
            }
            5 -> {
                // The dependencies are resolved before the handler is created.
                val sdkInitializer = (target as InitModule).sdkInitializer.value
                val core = argument as CoreModule
                val networkService = core.networkService()
                val requestBodyBuilder = core.requestBodyBuilder()
                val eventTracker = (extra as LazyServices).getSession()
                ConsentConfig()
            }
            // Gathers device-related inputs from the Android, core and display modules for the
            // device info provider.
            6 -> {
                val android = target as AndroidModule
                val context = android.context
                val packageInfoSource = android.packageInfoSource.value
                val core = argument as CoreModule
                val carrierBuilder = core.carrierBuilder.value
                val sdkConfig = core.sdkConfig()
                val displayMetrics = (extra as DisplayModule).displayMetrics.value
                DeviceInfoProvider(context, packageInfoSource, carrierBuilder, sdkConfig, displayMetrics)
            }
            7 -> {
                val context = (target as AppModule).context
                // The context provider is filled by property assignment before it is handed to the
                // tracker.
                val contextProvider = ContextProvider()
                contextProvider.context = context
                val sdkConfig = (argument as CoreModule).sdkConfig()
                val eventTracker = (extra as LazyServices).getSession()
                ConfigTracker(contextProvider, sdkConfig, eventTracker)
            }
            8 -> {
                // The extension registry comes from the serializer protocol of the loader's
                // components, so parsing recognizes the extensions registered there.
                val extensions = ((extra as PackageLoader).components.protocol as SerializerProtocol).extensionRegistry
                val stream = argument as ByteArrayInputStream
                (target as MessageParser).parse(stream, extensions)
            }
            9 -> {
                val state = target as NavState
                // Every back stack entry in the current transitions value is marked complete, in
                // iteration order; with no pending transitions the loop does nothing and Unit is
                // returned.
                for (entry in (state.transitions.flow as StateHolder).value as Iterable<BackStackEntry>) {
                    argument as FragmentNav
                    // The message is built only when verbose logging is on, and the fragment is
                    // cast only inside that message.
                    if (FragmentNav.isVerboseLogging()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment " +
                                "${extra as Fragment} viewmodel being cleared"
                        )
                    }
                    state.markComplete(entry)
                }
                Unit
            }
            10 -> {
                // Only class classifiers can be mapped to a Java class; any other classifier
                // raises a ReflectionError.
                val classifier = (target as TypeRef).typeConstructor().classifier()
                if (classifier !is ClassSymbol) {
                    throw ReflectionError("Supertype not a class: $classifier")
                }
                val superClass = ReflectUtils.toJavaClass(classifier)
                val owner = argument as ClassData
                if (superClass == null) {
                    throw ReflectionError("Unsupported superclass of $owner: $classifier")
                }
                val reflected = extra as ReflectedClass
                // A match on the direct superclass returns the generic superclass type, which
                // keeps its type arguments.
                val isSuperclass = reflected.jClass.superclass == superClass
                val jClass = reflected.jClass
                if (isSuperclass) {
                    jClass.genericSuperclass
                } else {
                    // Java keeps interfaces and genericInterfaces in the same order, so the index
                    // found in one selects the generic form in the other; for interfaces [A, B]
                    // and supertype B, index 1 returns the generic form of B.
                    val index = jClass.interfaces.indexOf(superClass)
                    // A supertype found neither as the superclass nor among the interfaces is
                    // reported as an error naming the owner.
                    if (index < 0) {
                        throw ReflectionError("No superclass of $owner in Java reflection for $classifier")
                    }
                    jClass.genericInterfaces[index]
                }
            }
            11 -> {
                val scope = target as JavaScope
                // The member computation is paired with the storage taken from the scope's Java
                // components.
                val storage = (scope.context.components as JavaComponents).storage
                val member = argument as JavaMember
                val typeContext = extra as TypeContext
                val computation = MemberComputation(scope, member, typeContext)
                LazyValue(storage, computation)
            }
            12 -> {
                val chainCleaner = (target as Pinner).chainCleaner
                val certificates = argument as List<Certificate>
                // Without a chain cleaner the certificates pass through unchanged; extra is the
                // host name given to the cleaner, and every resulting element must be an
                // X509Certificate or the cast throws.
                val cleaned = if (chainCleaner != null) chainCleaner.clean(certificates, extra as String) else certificates
                cleaned.map { it as X509Certificate }
            }
            else -> {
                // This fallback requires a chain cleaner, so a null one throws; it cleans the
                // handshake's certificates for the endpoint URL's host and returns what the
                // cleaner returns.
                val chainCleaner = (target as Pinner).chainCleaner!!
                chainCleaner.clean((argument as HandshakeInfo).certificates(), (extra as Endpoint).url.host)
            }
        }
    }
}

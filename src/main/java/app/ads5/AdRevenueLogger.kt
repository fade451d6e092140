/*
 * Turns Google Mobile Ads paid-event values into AppsFlyer ad revenue records, with one tracking
 * method per ad format: banner, interstitial, native and rewarded. Each tracker takes the
 * mediation adapter class name from the ad's response info, converts the micro-unit amount to a
 * decimal value and resolves the currency. It then fills an ad_unit and ad_type map, writes a
 * debug log line and forwards everything to AppsFlyerAdRevenue under the Google AdMob mediation
 * network. The object also carries stateless reflection helpers that move between KClass and Java
 * Class and between primitive and boxed types, and those that read jClass only accept references
 * that are ClassReference instances.
 */
package app.ads5

import android.util.Log
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import java.lang.annotation.Annotation
import java.util.Currency
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

object AdRevenueLogger {

    /**
     * Writes one line under the AppsflyerRevenue tag in the form type - unit - revenue currency,
     * for example Banner - unitId - 0.0015 USD, and has no effect on what is sent to AppsFlyer.
     */
    private fun logAdRevenueDebug(
        adType: String,
        adUnitId: String?,
        revenue: Double,
        currencyCode: String
    ) {
        Log.d("AppsflyerRevenue", "$adType - $adUnitId - $revenue $currencyCode")
    }

    /**
     * annotationType() gives the declared annotation interface rather than the runtime proxy
     * class, and that interface is what gets converted to a KClass.
     */
    fun annotationClass(annotation: Annotation): KClass<*> {
        val annotationType = annotation.annotationType()
        return toKotlinClass(annotationType)
    }

    fun toJavaClass(kClass: KClass<*>): Class<*> {
        // Throws ClassCastException when the reference is not a ClassReference.
        return (kClass as ClassReference).jClass
    }

    // Boxed class for a primitive type; any other class is returned unchanged
    fun javaObjectType(kClass: KClass<*>): Class<*> {
        val c = (kClass as ClassReference).jClass
        if (!c.isPrimitive) {
            return c
        }
        // Only primitive classes reach this point, so matching on the Java name is enough: the
        // class named int maps to java.lang.Integer and void maps to java.lang.Void.
        return when (c.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> c
        }
    }

    // Primitive class for a boxed type, or null when there is none
    fun javaPrimitiveType(kClass: KClass<*>): Class<*>? {
        val c = (kClass as ClassReference).jClass
        // A class that is already primitive is returned as is, so passing int gives int back.
        if (c.isPrimitive) {
            return c
        }
        // Each of the nine wrapper names maps to its TYPE constant, for example java.lang.Double
        // to double, while any other class such as java.lang.String has no primitive form and
        // yields null.
        return when (c.name) {
            "java.lang.Integer" -> java.lang.Integer.TYPE
            "java.lang.Float" -> java.lang.Float.TYPE
            "java.lang.Short" -> java.lang.Short.TYPE
            "java.lang.Character" -> java.lang.Character.TYPE
            "java.lang.Boolean" -> java.lang.Boolean.TYPE
            "java.lang.Byte" -> java.lang.Byte.TYPE
            "java.lang.Long" -> java.lang.Long.TYPE
            "java.lang.Void" -> java.lang.Void.TYPE
            "java.lang.Double" -> java.lang.Double.TYPE
            else -> null
        }
    }

    /**
     * Delegates to the Kotlin runtime's Reflection factory, which returns a KClass wrapping the
     * given Java class.
     */
    fun toKotlinClass(c: Class<*>): KClass<*> {
        return Reflection.getOrCreateKotlinClass(c)
    }

    fun trackBannerAdRevenue(mAdView: AdView, adValue: AdValue) {
        val eventValue: MutableMap<String, String> = HashMap()

        // When either the response info or its adapter class name is null, the literal admob is
        // reported as the adapter.
        val mediationAdapterClassName =
            mAdView.responseInfo?.mediationAdapterClassName ?: "admob"
        val adId = mAdView.adUnitId
        // Ad values arrive in micros, so dividing by one million gives currency units: 1500000
        // micros becomes 1.5.
        val revenue = adValue.valueMicros.toDouble() / 1000000
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency, which stops tracking before anything is logged or sent.
        val currency = Currency.getInstance(adValue.currencyCode)

        eventValue.put("ad_unit", adId)
        eventValue.put("ad_type", "Banner")

        logAdRevenueDebug("Banner", adId, revenue, currency.currencyCode)

        // The map goes to AppsFlyer as extra event parameters alongside the adapter name, network,
        // currency and amount.
        AppsFlyerAdRevenue.logAdRevenue(
            mediationAdapterClassName,
            MediationNetwork.googleadmob,
            currency,
            revenue,
            eventValue
        )
    }

    fun trackInterstitialAdRevenue(ad: InterstitialAd, adValue: AdValue) {
        val eventValue: MutableMap<String, String> = HashMap()

        val adId = ad.adUnitId
        val mediationAdapterClassName =
            ad.responseInfo.mediationAdapterClassName ?: "admob"
        val revenue = adValue.valueMicros.toDouble() / 1000000
        val currency = Currency.getInstance(adValue.currencyCode)

        eventValue.put("ad_unit", adId)
        eventValue.put("ad_type", "Interstitial")

        logAdRevenueDebug("Interstitial", adId, revenue, currency.currencyCode)

        AppsFlyerAdRevenue.logAdRevenue(
            mediationAdapterClassName,
            MediationNetwork.googleadmob,
            currency,
            revenue,
            eventValue
        )
    }

    fun trackNativeAdRevenue(
        nativeAdView: NativeAd,
        mNativeAdUnitId: String?,
        adValue: AdValue
    ) {
        // Values are nullable here because the native ad unit id comes from the caller rather than
        // from the ad, and it is stored even when null.
        val eventValue: MutableMap<String, String?> = HashMap()

        val mediationAdapterClassName =
            nativeAdView.responseInfo?.mediationAdapterClassName ?: "admob"
        val revenue = adValue.valueMicros.toDouble() / 1000000
        val currency = Currency.getInstance(adValue.currencyCode)

        eventValue.put("ad_unit", mNativeAdUnitId)
        eventValue.put("ad_type", "Native")

        logAdRevenueDebug("Native", mNativeAdUnitId, revenue, currency.currencyCode)

        AppsFlyerAdRevenue.logAdRevenue(
            mediationAdapterClassName,
            MediationNetwork.googleadmob,
            currency,
            revenue,
            eventValue
        )
    }

    fun trackRewardedAdRevenue(rewardAd: RewardedAd, adValue: AdValue) {
        val eventValue: MutableMap<String, String> = HashMap()

        // Same admob fallback as the banner path when the response info or the adapter name is
        // null.
        val mediationAdapterClassName =
            rewardAd.responseInfo?.mediationAdapterClassName ?: "admob"
        val adId = rewardAd.adUnitId
        val revenue = adValue.valueMicros.toDouble() / 1000000
        val currency = Currency.getInstance(adValue.currencyCode)

        eventValue.put("ad_unit", adId)
        eventValue.put("ad_type", "Rewarded")

        logAdRevenueDebug("Rewarded", adId, revenue, currency.currencyCode)

        AppsFlyerAdRevenue.logAdRevenue(
            mediationAdapterClassName,
            MediationNetwork.googleadmob,
            currency,
            revenue,
            eventValue
        )
    }
}

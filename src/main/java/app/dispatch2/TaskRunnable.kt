/*
 * A single Runnable multiplexes many deferred actions: taskId picks one branch of run, and the
 * three untyped constructor arguments are cast to whatever that branch expects. Callers must pair
 * each id with arguments of the matching types, because a mismatch surfaces as a
 * ClassCastException only when run executes, not at construction. Ids 0 to 10 do their work
 * inline: they fill ad lists, sync a surface, track events, show native ads, stamp a cache, post
 * an ad context and gate a preload behind consent. Ids 11 to 28 and every other value forward to a
 * library helper. Each branch works only on the objects it was given; no state is kept between
 * runs.
 */
package app.dispatch2

import app.ads2.ErrorLogger

import collections.ListFactory
import collections.ListSource

import adapters.RecyclerAdapter
import session.AdSession
import session.AdSettings
import session.AdListListener as AdLoadListener
import items.AdItem
import payload.Payload
import app.delegate.MultiDelegate
import surface.SurfaceCallback
import surface.TopicsRequestFactory
import uri.UriUtils
import ad.tasks.ActionRunnable
import graphics.SurfaceFlags
import graphics.SurfaceUtils
import events.EventContext
import events.EventTracker
import events.PendingEvent
import ads.interstitial.AdProvider
import ads.interstitial.ConsentHelper
import ads.LoadLock
import ads.NativeAdHolder
import ads.Ok3Call
import timing.Timer
import clock.ClockSource
import cache.CacheEntry
import nativead.NativeAdInfo
import app.splash.AdPreloadTask
import app.util.DispatchRunnable
import consent.UserMessagingPlatformTypes1

import adsdk.AdDisplayer
import adsdk.AdError2
import adsdk.AdParseResult
import adsdk.CacheHolder
import adsdk.ContextSender
import adsdk.ResponseInfo2
import adsdk.ResultCallback
import adsdk.SdkState

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Base64OutputStream
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFa1aSDK
import com.veltelix.ads.NativeAdView
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.ck
import com.ironsource.j4
import com.ironsource.`j4$c`
import com.ironsource.jf
import com.ironsource.lk
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mi
import com.ironsource.nk
import com.ironsource.pi
import com.ironsource.q5_2
import com.ironsource.w4_2
import com.ironsource.w6_2
import com.ironsource.wl
import com.my.tracker.campaign.CampaignService
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties

import app.util2.AdsConfigHolder as ConfigHolder
import util.JsonHelper
import util.PrefsUtils

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.DeflaterOutputStream

import org.json.JSONException
import org.json.JSONObject

/**
 * The three arguments are held as Any? and are read only inside run, so one class can carry
 * differently typed payloads for every id.
 */
class TaskRunnable(val taskId: Int, val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?) : Runnable {

    /**
     * Exactly one branch runs per call, and running the same instance twice repeats its side
     * effects.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // Branch 0 loads the list, copies it into the listener, and records the first item
                // and thirdArg as the pair to start from. thirdArg is cast only when the loaded
                // list is non-empty.
                val c = firstArg as ResultHandler
                val r0 = (secondArg as ListSource).load()
                val adapter = c.adapter as RecyclerAdapter
                val i = adapter.session as AdSession
                val f1 = adapter.listener as AdLoadListener
                f1.items = ListFactory.copyOf(r0)
                if (!r0.isEmpty()) {
                    f1.first = r0[0] as AdItem
                    val f2 = thirdArg as AdItem
                    f1.second = f2
                }
                // The loaded listener is built lazily, so a second run reuses the existing one
                // instead of recreating it with the new items.
                if ((f1.loaded as AdItem?) == null) {
                    f1.loaded = AdLoadListener.create(i, f1.items as ListFactory, f1.first as AdItem?, f1.settings as AdSettings?)
                }
                // The cast requires the adapter's session to be an AdSessionImpl; any other
                // implementation throws here after the listener fields are already updated.
                f1.start((i as AdSessionImpl).session())
            }
        1 -> (firstArg as BiConsumer<String, Payload>).accept(secondArg as String, thirdArg as Payload)
        2 -> {
        val h1 = firstArg as MultiDelegate
        val v = secondArg as SurfaceView
        // When the view has no root surface control, the whole block is skipped, including the
        // thirdArg action.
        v.getRootSurfaceControl()?.let { sc ->
            val o1 = TopicsRequestFactory.newSyncGroup()
            // The sync group is stored on the delegate before the surface is added, so the
            // delegate can reach the group that the action and the draw step use.
            h1.target = o1
            UriUtils.check(
                o1.add(sc, SurfaceCallback(0))
            )
            (thirdArg as ActionRunnable).run()
            SurfaceUtils.applyOnDraw(sc, SurfaceFlags.create())
        }
        }
        3 -> {
        val p1 = firstArg as PendingEvent
        val bus = secondArg as EventTracker
        bus.track(p1.code, p1.data, thirdArg as EventContext)
        }
        4 -> {
        val p = firstArg as AdProvider
        val lang = secondArg as Fragment
        val id = thirdArg as NativeAdView
        p.showNative(lang, id, "native_language")
        }
        5 -> {
        val p2 = firstArg as AdDisplayer
        val data = secondArg as ResponseInfo2
        val ctx = thirdArg as Context
        // The Timer receives the same displayer, data and context, so a later callback can act on
        // this exact display call.
        p2.display(data, ctx, Timer(3, p2, data, ctx))
        }
        6 -> {
        val dp = firstArg as AdDisplayer
        val cb = dp.callback as ResultCallback?
        cb?.let { cb.onResult(secondArg as AdParseResult, thirdArg as AdError2); dp.callback = null }
        }
        7 -> {
        val cache = firstArg as CacheHolder
        val clock = secondArg as ClockSource
        // t is read before taking the cache lock and now inside it, so the stored duration is the
        // wait for the lock; for example t=1000 and now=1004 gives 4.
        val t = SystemClock.uptimeMillis()
        synchronized(cache) {
            val now = SystemClock.uptimeMillis()
            cache.cache = CacheEntry(HashMap(), now - t, 1)
        }
        }
        8 -> {
        val network = firstArg as String
        val ctx = thirdArg as Context
        val info = secondArg as NativeAdInfo
        // Optional fields go through putIfPresent. Any JSONException makes json null, which
        // suppresses the send entirely.
        val json = try {
            val o = JSONObject()
            o.put("instance_id", SdkState.instance.identity.getInstanceId(ctx))
            o.put("network", network)
            o.put("navigationType", info.navigationType)
            JsonHelper.putIfPresent(o, "storeType", info.storeType)
            JsonHelper.putIfPresent(o, "title", info.title)
            JsonHelper.putIfPresent(o, "ctaText", info.ctaText)
            JsonHelper.putIfPresent(o, "domain", info.domain)
            JsonHelper.putIfPresent(o, "ageRestrictions", info.ageRestrictions)
            JsonHelper.putIfPresent(o, "disclaimer", info.disclaimer)
            info.disclaimerInfo?.let {
                val disclaimer = JSONObject()
                disclaimer.put("disclaimerType", it.type)
                disclaimer.put("disclaimerText", it.text)
                o.put("disclaimerInfo", disclaimer)
            }
            // Only positive values are written, as strings; a rating of 0 or a negative vote count
            // is left out, and 4.5 becomes "4.5".
            if (info.rating > 0f)
                o.put("rating", info.rating.toString())
            if (info.votes > 0)
                o.put("votes", info.votes.toString())
            JsonHelper.putIfPresent(o, "description", info.description)
            if (info.hasVideo)
                o.put("hasVideo", "true")
            o.toString()
        } catch (e: JSONException) { null }
        if (json != null) {
            val sender = ContextSender()
            // Deflate the JSON, then Base64-encode it without line wraps
            val token = try {
                // The deflater is closed before toString so compression finishes and the Base64
                // stream flushes its final bytes; reading the buffer earlier would yield truncated
                // output.
                ByteArrayOutputStream().use { stream ->
                    DeflaterOutputStream(Base64OutputStream(stream, 2)).use { deflater ->
                        deflater.write(json.toByteArray(Charset.defaultCharset()))
                    }
                    stream.toString()
                }
            } catch (e: Throwable) {
                // On failure the error is logged and the fallback token is used, so the request is
                // still sent.
                ErrorLogger.log(e, StringBuilder("EncryptionUtils: Cannot obtain bidder token - "), null)
                ""
            }
            // The token goes to a fixed endpoint together with the context; the last argument is
            // null.
            sender.send(ctx, "https://ad.mail.ru/mobile/adcontext", token, null)
        }
        }
        9 -> {
        val p = firstArg as AdProvider
        val hc = secondArg as FragmentActivity
        val task = thirdArg as AdPreloadTask
        // a_ wraps the preload task and is the continuation on every path, either run directly or
        // handed on through the lock.
        val a_ = DispatchRunnable(task, 2)
        // If the provider can already show ads, consent is not consulted at all.
        if (p.canShow(hc))
            a_.run()
        else {
            val h = p.consentHelper
            val ch = h.value as ConsentHelper
            // The flag defaults to false, so a device with no stored value goes through the
            // consent request.
            val didShowConsentMsg = PrefsUtils.getPrefs(hc).getBoolean("is_show_consent_msg_before", false)
            // Request consent info only if the consent message has not been shown yet
            if (!didShowConsentMsg) {
                // The shared config must already be set, or the !! throws before any consent work
                // starts.
                val a = ConfigHolder.config!!
                val s = LoadLock(hc, a_)
                val cc = h.value as ConsentHelper
                // Both flags start true. g is shared by the success callback and the failure
                // listener, so both observe the same state.
                val gc = AtomicBoolean(true)
                val g = AtomicBoolean(true)
                val a1 = ConsentHelper.canRequestAds(hc)
                val b1 = ConsentDebugSettings.Builder(hc).setDebugGeography(1)
                // Every configured test device id is registered so those devices receive the debug
                // consent settings.
                for (deviceId in a.testDeviceIds as List<String>)
                    b1.addTestDeviceHashedId(deviceId)
                val tc = b1.build()
                val rq = ConsentRequestParameters.Builder()
                            .setConsentDebugSettings(tc).setTagForUnderAgeOfConsent(false).build()
                val ci = UserMessagingPlatform.getConsentInformation(hc)
                // The update request is asynchronous, so a_ is not run here. It is handed, wrapped
                // in the LoadLock s, to both the success callback and the failure listener.
                ci.requestConsentInfoUpdate(hc, rq,
                    Ok3Call(
                        ci,
                        s,
                        cc,
                        hc,
                        a1,
                        gc,
                        g,
                    ), UserMessagingPlatformTypes1(18, g, s))
            } else {
                // When the consent message was already shown, the preload proceeds at once.
                a_.run()
          }
        }
        }
        10 -> {
        val p = firstArg as AdProvider
        val holder = secondArg as NativeAdHolder
        // The holder must carry a request; a missing one throws before the provider is called.
        val id = holder.request!!.nativeView as NativeAdView
        p.showNative(holder, id, thirdArg as String)
        }
        // This branch and the remaining ids only cast their three arguments and pass them to a
        // static helper. The argument order differs per id; id 20, for example, takes the error
        // first.
        11 -> CampaignService.a(firstArg as CampaignService, secondArg as String, thirdArg as DispatchRunnable)
        12 -> com.applovin.impl.adview.a_2.n(firstArg as com.applovin.impl.adview.a_2, secondArg as String, thirdArg as String)
        13 -> com.applovin.impl.sdk.network.b_2.f(firstArg as com.applovin.impl.sdk.network.b_2, secondArg as com.applovin.impl.sdk.network.d_2, thirdArg as AppLovinPostbackListener)
        14 -> AFa1aSDK.a(firstArg as AFa1aSDK, secondArg as Context, thirdArg as Intent?)
        15 -> {
        val h = firstArg as CustomTabLoginMethodHandler
        val r = secondArg as LoginClient.Request
        val p = thirdArg as Bundle?
        try {
            // Success reports a null error. If either call throws i_2, o is invoked again with a
            // null bundle and the exception.
            h.j(r, p)
            h.o(r, p, null)
        } catch (e: com.facebook.i_2) {
            h.o(r, null, e)
        }
        }
        16 -> {
        val h = firstArg as NativeAppLoginMethodHandler
        val r = secondArg as LoginClient.Request
        val p = thirdArg as Bundle?
        try {
            // The p_2 handler comes before the i_2 handler, so p_2 failures report details taken
            // from e.b, while i_2 failures report only the message.
            h.j(r, p)
            h.p(r, p)
        } catch (e: com.facebook.p_2) {
            h.o(r, e.b.f, e.b.c(), e.b.c.toString())
        } catch (e: com.facebook.i_2) {
            h.o(r, null, e.message, null)
        }
        }
        17 -> ck.r(firstArg as ck, secondArg as LevelPlayAdError, thirdArg as LevelPlayAdInfo)
        18 -> ck.b(firstArg as ck, secondArg as Activity, thirdArg as String)
        19 -> `j4$c`.c(firstArg as j4, secondArg as String, thirdArg as j4.d_2)
        20 -> lk.q(firstArg as IronSourceError, secondArg as lk, thirdArg as LevelPlayAdInfo)
        21 -> lk.i(firstArg as lk, secondArg as String, thirdArg as Activity)
        22 -> nk.d(firstArg as Context, secondArg as LevelPlayInitRequest, thirdArg as LevelPlayInitListener)
        23 -> pi.c(firstArg as InitRequest, secondArg as Context, thirdArg as InitListener)
        24 -> q5_2.G(firstArg as q5_2, secondArg as View, thirdArg as FrameLayout.LayoutParams)
        25 -> w4_2.b(firstArg as w4_2, secondArg as ImpressionDataListener, thirdArg as ImpressionData)
        26 -> w6_2.b(firstArg as w6_2, secondArg as mi, thirdArg as jf)
        27 -> wl.Q(firstArg as wl, secondArg as AdapterNativeAdData, thirdArg as AdapterNativeAdViewBinder)
        28 -> LoadOperationState.b(firstArg as LoadOperationState, secondArg as UnityAds.UnityAdsLoadError, thirdArg as String)
        else -> SdkProperties.a(firstArg as IUnityAdsInitializationListener, secondArg as UnityAds.UnityAdsInitializationError, thirdArg as String)
        }
    }
}

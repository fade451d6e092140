/*
 * Drives an Open Measurement ad session and relays video playback events to it.
 * startAndLoadSession, usually reached through startSafely, builds a session from the manager's
 * config and the session factory, starts it and signals the ad as loaded, and keeps the wrapper in
 * session. Every notify method then reads that stored session, logs a debug message and does
 * nothing when it is null, and catches and logs exceptions so tracking failures do not reach the
 * caller. notifyStart clears the quartile flags that let notifyQuartile publish each quartile once
 * per playback. release tears down the view-tree hookup held in viewObserverHolder but leaves
 * session alone.
 */
package app.ads2

import android.view.ViewTreeObserver
import common.QuartileIndex
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference
import logging.LogUtils
import org.json.JSONObject
import app.util2.TextUtil

class OpenMeasurementTracker(
    val manager: OpenMeasurementManager,
    val sessionBuilder: AdSessionFactory
) {

    /**
     * Current session wrapper; it is null until startAndLoadSession gets a session from the
     * factory, and each new start replaces it.
     */
    var session: ExceptionUtils? = null

    /**
     * Holds the job, observer reference, pre-draw listener and view that release cleans up before
     * it resets this field to null.
     */
    var viewObserverHolder: ViewObserverHolder? =
        null

    fun notifyVolumeChanged(volume: Float) {
        // volumeChange is called only when mediaEvents returns a non-null object; a null result
        // skips the signal without logging an error.
        session?.also { tracInfo ->
            try {
                tracInfo.mediaEvents("signalMediaVolumeChange volume: $volume")?.volumeChange(volume)
            } catch (e: Exception) {
                LogUtils.logError("Error: ", EventTags.TAG, e)
            }
        } ?: run { AppBootstrap.logDebug(
            ErrorTags.TAG,
            "onImpressionNotifyVolumeChanged missing om tracker"
        ) }
    }

    fun notifyStart(duration: Float, volume: Float) {
        // The quartile flags are cleared before mediaStart, so a restarted playback signals its
        // quartiles again instead of being blocked by the previous run.
        session?.also { tracInfo ->
            tracInfo.firstQuartileSent = false
            tracInfo.midpointSent = false
            tracInfo.thirdQuartileSent = false
            try {
                tracInfo.mediaEvents("signalMediaStart duration: $duration and volume $volume")
                    ?.mediaStart(duration, volume)
            } catch (e: Exception) {
                LogUtils.logError("Error: ", EventTags.TAG, e)
            }
        } ?: run {
            AppBootstrap.logDebug(
                ErrorTags.TAG,
                "onImpressionNotifyVideoStarted missing om tracker"
            )
        }
    }

    fun notifyQuartile(quartile: Int) {

        // The quartile is checked before the session lookup, so the check runs even when no
        // session exists.
        TextUtil.checkParam(quartile, "quartile")

        session?.also { tracInfo ->
            try {
                // Any result other than ONE, TWO or THREE reaches the empty else branch and
                // publishes nothing.
                when (QuartileIndex.ordinal(quartile)) {
                    QuartileIndex.ONE -> {
                        if (!tracInfo.firstQuartileSent) {
                            AppBootstrap.logDebug(EventTags.TAG, "Signal media first quartile")
                            tracInfo.mediaEvents("signalMediaFirstQuartile")?.let { events ->
                                val adSession = events.adSession
                                // ensureActive runs before each publish; an exception from it or
                                // from the publish lands in the catch below and leaves the
                                // quartile flag unset, so a later call can try again.
                                AppBootstrap.ensureActive(adSession)
                                adSession.publisher.publishMediaEvent("firstQuartile", null)
                            }
                            // The flag is set even when mediaEvents returned null, so that
                            // quartile is counted as sent and is not retried until notifyStart
                            // clears it.
                            tracInfo.firstQuartileSent = true
                        }
                    }

                    QuartileIndex.TWO -> {
                        if (!tracInfo.midpointSent) {
                            AppBootstrap.logDebug(EventTags.TAG, "Signal media midpoint")
                            tracInfo.mediaEvents("signalMediaMidpoint")?.let { events ->
                                val adSession = events.adSession
                                AppBootstrap.ensureActive(adSession)
                                adSession.publisher.publishMediaEvent("midpoint", null)
                            }
                            tracInfo.midpointSent = true
                        }
                    }

                    QuartileIndex.THREE -> {
                        if (!tracInfo.thirdQuartileSent) {
                            AppBootstrap.logDebug(EventTags.TAG, "Signal media third quartile")
                            tracInfo.mediaEvents("signalMediaThirdQuartile")?.let { events ->
                                val adSession = events.adSession
                                AppBootstrap.ensureActive(adSession)
                                adSession.publisher.publishMediaEvent("thirdQuartile", null)
                            }
                            tracInfo.thirdQuartileSent = true
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                LogUtils.logError("Error: ", EventTags.TAG, e)
            }
        } ?: run {
            AppBootstrap.logDebug(ErrorTags.TAG, "onImpressionNotifyVideoProgress missing om tracker")
        }
    }

    /**
     * Any exception thrown during setup is logged as a warning and not rethrown, so a failed
     * session leaves the caller running.
     */
    fun startSafely(mtype: Int, baseWebView: BaseWebView?, list: List<VerificationResource>?) {
        TextUtil.checkParam(mtype, "mtype")
        try {
            startAndLoadSession(mtype, baseWebView, list)
        } catch (e: Exception) {
            LogUtils.logWarning("OMSDK Session error: ", ErrorTags.TAG, e)
        }
    }

    fun notifyStateChanged(state: PlayerState) {
        session?.also { tracInfo ->
            try {
                tracInfo.mediaEvents("signalMediaStateChange state: ${state.name}")?.let { events ->
                    val adSession = events.adSession
                    AppBootstrap.ensureActive(adSession)
                    // The player state goes out as a JSON object whose "state" key holds the
                    // PlayerState, published as the "playerStateChange" event.
                    val stateJson = JSONObject()
                    JsonUtils.put(stateJson, "state", state)
                    adSession.publisher.publishMediaEvent("playerStateChange", stateJson)
                }
            } catch (e: Exception) {
                LogUtils.logError("Error: ", EventTags.TAG, e)
            }
        } ?: run {
            AppBootstrap.logDebug(ErrorTags.TAG, "onImpressionNotifyStateChanged missing om tracker")
        }
    }

    fun notifyBuffer(started: Boolean) {
        session?.also { tracInfo ->
            if (started) {
                try {
                    tracInfo.mediaEvents("signalMediaBufferStart")?.let { events ->
                        val adSession = events.adSession
                        AppBootstrap.ensureActive(adSession)
                        adSession.publisher.publishMediaEvent("bufferStart", null)
                    }
                } catch (e: Exception) {
                    LogUtils.logError("Error: ", EventTags.TAG, e)
                }
            } else {
                try {
                    tracInfo.mediaEvents("signalMediaBufferFinish")?.let { events ->
                        val adSession = events.adSession
                        AppBootstrap.ensureActive(adSession)
                        adSession.publisher.publishMediaEvent("bufferFinish", null)
                    }
                } catch (e: Exception) {
                    LogUtils.logError("Error: ", EventTags.TAG, e)
                }
            }
        } ?: run {
            AppBootstrap.logDebug(ErrorTags.TAG, "onImpressionNotifyVideoBuffer missing om tracker")
        }
    }

    fun notifyComplete() {
        session?.also { tracInfo ->
            try {
                tracInfo.mediaEvents("signalMediaComplete")?.let { events ->
                    val adSession = events.adSession
                    AppBootstrap.ensureActive(adSession)
                    adSession.publisher.publishMediaEvent("complete", null)
                }
                // completed is set only when nothing above threw an exception; a null mediaEvents
                // result still marks the session completed.
                tracInfo.completed = true
            } catch (e: Exception) {
                LogUtils.logError("Error: ", EventTags.TAG, e)
            }
        } ?: run {
            AppBootstrap.logDebug(ErrorTags.TAG, "onImpressionNotifyVideoComplete missing om tracker")
        }
    }

    fun notifyResume() {
        session?.also { tracInfo ->
            try {
                tracInfo.mediaEvents("signalMediaResume")?.let { events ->
                    val adSession = events.adSession
                    AppBootstrap.ensureActive(adSession)
                    adSession.publisher.publishMediaEvent("resume", null)
                }
            } catch (e: Exception) {
                LogUtils.logError("Error: ", EventTags.TAG, e)
            }
        } ?: run {
            AppBootstrap.logDebug(ErrorTags.TAG, "onImpressionNotifyVideoResumed missing om tracker")
        }
    }

    fun startAndLoadSession(mtype: Int, baseWebView: BaseWebView?, list: List<VerificationResource>?) {
        // The manager is initialized before any config or version is read, and the old session is
        // finished and dropped first, so a failed rebuild leaves session null rather than stale.
        manager.initialize()

        session?.let { it.finish() }
        session = null

        val partner = OpenMeasurementManager.createPartner()
        val sdkVersion = manager.sdkVersion()
        // Both values fall back when the config or its omConfig is missing: the flag becomes false
        // and vendors becomes an empty list.
        val adUnit = manager.config.get()?.omConfig?.isEnabled ?: false
        val vendors = manager.config.get()?.omConfig?.vendors ?: emptyList()

        val omSession = sessionBuilder.createSession(
            partner,
            sdkVersion,
            list,
            adUnit,
            vendors,
            mtype,
            baseWebView
        )

        // A null session from the factory leaves session null, so the block below falls through to
        // the "missing tracker" log.
        session = if (omSession != null) {
            ExceptionUtils(omSession, manager.isOmEnabled())
        } else {
            null
        }


        session?.also { tracInfo ->
            val session = tracInfo.holder
            val enabled = tracInfo.enabled
            if (!enabled) {
                AppBootstrap.logInfo(
                    EventTags.TAG,
                    "OMSDK start session OM is disabled by the cb config!"
                )
            } else {
                try {
                    // Start and the loaded signal are in separate try blocks, so a failure while
                    // starting is logged and the loaded event is still attempted.
                    session.omSession?.also {
                        it.start()
                        AppBootstrap.logDebug(
                            EventTags.TAG,
                            "Omid session started successfully! Version: 1.4.9-Chartboost"
                        )
                    } ?: run { AppBootstrap.logDebug(EventTags.TAG, "Omid start session is null!") }
                } catch (e: Exception) {
                    LogUtils.logError("Error: ", EventTags.TAG, e)
                }
            }
            if (!enabled) {
                AppBootstrap.logInfo(EventTags.TAG, "OMSDK signal load OM is disabled by the cb config!")
                // This return leaves startAndLoadSession itself, since also is inline, so a
                // disabled config skips the loaded signal as well as the start.
                return
            }
            try {
                session.omAdEvents?.also {
                    it.loaded()
                    AppBootstrap.logDebug(EventTags.TAG, "Signal om ad event loaded!")
                } ?: run { AppBootstrap.logDebug(EventTags.TAG, "Omid load event is null!") }
            } catch (e: Exception) {
                LogUtils.logError("Error: ", EventTags.TAG, e)
            }
        } ?: run { AppBootstrap.logDebug(ErrorTags.TAG, "startAndLoadSession missing tracker") }
    }

    fun notifyPause() {
        session?.also { tracInfo ->
            try {
                tracInfo.mediaEvents("signalMediaPause")?.let { events ->
                    val adSession = events.adSession
                    AppBootstrap.ensureActive(adSession)
                    adSession.publisher.publishMediaEvent("pause", null)
                }
            } catch (e: Exception) {
                LogUtils.logError("Error: ", EventTags.TAG, e)
            }
        } ?: run { AppBootstrap.logDebug(ErrorTags.TAG, "onImpressionNotifyVideoPaused missing om tracker") }
    }

    fun release() {
        viewObserverHolder?.let { holder ->
            (holder.disposable as Job?)?.cancel(null)
            holder.disposable = null
            // get returns null once the observer has been collected, and in that case the listener
            // removal is skipped.
            val observer = (holder.observerRef as WeakReference<ViewTreeObserver?>).get()
            // The listener is removed only from a live observer, because Android throws
            // IllegalStateException when a dead ViewTreeObserver is used.
            if (observer?.isAlive == true) {
                observer.removeOnPreDrawListener(holder.preDrawListener as PreDrawListener?)
            }
            (holder.observerRef as WeakReference<*>).clear()
            holder.view = null
        }
        viewObserverHolder = null
    }

}

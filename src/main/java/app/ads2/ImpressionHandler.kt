/*
 * Handles click and impression events for one displayed ad unit: it signals clicks to the
 * measurement session, resolves the target url, and reports success or failure to the presenter
 * and renderer callbacks. onImpressionState picks the click target, starts playback once and feeds
 * handleClick, and the resolver's outcome leads to the failure or fallback handlers.
 * sendClickRequest posts the click to the /api/click endpoint with the asset's identifiers and
 * timing. The fields interacted, impressionStarted and retargetReinstall are written by the state
 * and click paths and read later by onClickExit and sendClickRequest.
 */
package app.ads2

import ad.tasks.AdTaskRunnable
import app.common.QuartileIndex
import app.util2.Logger2
import chartboost.error.ChartboostError
import org.json.JSONObject

class ImpressionHandler(
    val adUnit: AdAsset,
    val urlResolver: RedirectHandler,
    val intentResolver: IntentResolver,
    val requestContext: AdConfig,
    val logger: LoggingEventTracker,
    val mediaType: Int,
    val impressionCallback: AdPresenter,
    val openMeasurementImpressionCallback: OpenMeasurementTracker,
    val adUnitRendererImpressionCallback: AdPresenter
) : AdLogListener, ReportSink {
    /**
     * Read by onClickExit; only when true can the view be closed after a click.
     */
    var interacted = false
    /**
     * Keeps onImpressionState from starting playback and clicking more than once; only reset()
     * clears it.
     */
    var impressionStarted: Boolean = false
    /**
     * Stays null until onImpressionState sees state 3; sendClickRequest adds retarget_reinstall
     * only when it is set.
     */
    var retargetReinstall: Boolean? = null

    /**
     * Sends a click interaction to the measurement session when one exists and warns otherwise. It
     * then lets the resolver decide between the failure handler and the fallback handler,
     * preparing playback before either runs.
     */
    fun handleClick(url: String, interacted: Boolean?) {
        openMeasurementImpressionCallback.session?.let {
            try {
                it.getEvents("signalUserInteractionClick")?.let { events ->
                    events.session.run {
                        AppBootstrap.ensureActive(this)
                        val jSONObject = JSONObject()
                        JsonUtils.put(jSONObject, "interactionType", InteractionType.CLICK)
                        sender.send("adUserInteraction", jSONObject)
                    }
                }
            } catch (e: Exception) {
                Logger2.error("Error: ", EventTags.TAG, e)
            }
            Unit
        } ?: AppBootstrap.warn(ErrorTags.TAG, "onImpressionNotifyClick missing om tracker")
        // A null flag keeps the previously recorded value rather than clearing it.
        if (interacted != null) {
            this.interacted = interacted
        }
        // A resolver result means the url could not be opened; otherwise the click goes through
        urlResolver.resolve(url, adUnit.adType, logger)?.let { error ->
            impressionCallback?.let {
                it.playback?.prepare()
                ImpressionClickFailureHandler(url, error, this).invoke(it)
            } ?: AppBootstrap.error("test", "Impression callback is null")
        } ?: impressionCallback?.let {
            it.playback?.prepare()
            ImpressionFallback(2, this, url).invoke(it)
        } ?: AppBootstrap.error("test", "Impression callback is null")
    }

    override fun logMessage(message: String) {
        logger.reportSuccess(message)
    }

    /**
     * Reports a successful click and posts a renderer task with no error. The view closes only if
     * the user interacted, playback is in state 3 and the placement is not interstitial.
     */
    override fun onClickExit() {
        val adId = adUnit.impressionId
        adUnitRendererImpressionCallback.reportClick(ClickResult.SUCCESS, "")
        adUnitRendererImpressionCallback.renderer?.let {
            it.sender.handler.post(AdTaskRunnable(it.category, it.owner, adId, null, it.sender, 4))
        }
        if (interacted) {
            val cBImpression = impressionCallback
            // A missing playback counts as state 0, so no close happens.
            if ((cBImpression.playback?.state ?: 0) == 3 &&
                    cBImpression.placement != Placement.INTERSTITIAL) {
                cBImpression.viewController.close()
            }
        }
    }

    /**
     * Sends the event url through the same handler as a failed click, with a fixed error code.
     */
    override fun trackImpression(event: Event) {
        impressionCallback?.let {
            it.playback?.prepare()
            ImpressionClickFailureHandler(event.url, 5, this).invoke(it)
        } ?: AppBootstrap.error("test", "Impression callback is null")
    }

    override fun sendClickRequest(location: String, playbackTime: Float?, totalDuration: Float?) {
        val adId = adUnit.adId
        val to = adUnit.to
        val cgn = adUnit.cgn
        val creative = adUnit.creative
        val retarget = retargetReinstall
        val adConfig = requestContext
        // Each request starts with a fresh event log that replaces the config's previous one.
        adConfig.eventLog = AdEventLog()
        val request = ApiRequest(
            "https://live.chartboost.com",
            "/api/click",
            (adConfig.bodyBuilder as RequestBodyBuilder).build(),
            3,
            adConfig,
            adConfig.trackingService as TrackingService,
            0
        )
        request.retryEnabled = true
        request.addParam("ad_id", adId)
        request.addParam("to", to)
        request.addParam("cgn", cgn)
        request.addParam("creative", creative)
        request.addParam("location", location)
        if (mediaType == 4) {
            // This media type reports no timing, only an empty creative
            request.addParam("creative", "")
        } else {
            // Outside media type 4 both timings must be non-null or the !! throws. Values are
            // divided by 1000, so a totalDuration of 15000 is sent as 15.0.
            request.addParam("total_time", totalDuration!! / 1000f)
            request.addParam("playback_time", playbackTime!! / 1000f)
            AppBootstrap.warn(ClickTags.TAG, "TotalDuration: " + totalDuration + " PlaybackTime: " + playbackTime)
        }
        if (retarget != null) {
            request.addParam("retarget_reinstall", retarget)
        }
        (adConfig.dispatcher as NetworkDispatcher).dispatch(request)
    }

    override fun reset() {
        impressionStarted = false
    }

    override fun resolveUrl(event: Event) {
        urlResolver.resolve(event.url, adUnit.adType, logger)
    }

    /**
     * Returns true only for the first call with state 3 since the last reset. Later calls still
     * update interacted and retargetReinstall but start nothing.
     */
    override fun onImpressionState(interacted: Boolean?, impressionState: Int): Boolean {
        interacted?.let {
            this@ImpressionHandler.interacted = it
        }
        if (impressionState == 3) {
            val adUnit = adUnit
            // The fallback id is used unless the retarget id can be handled by an installed app.
            var url = adUnit.fallbackId
            val retargetId = adUnit.retargetId
            // Prefer the retarget target when an installed app can handle it
            if (intentResolver.canHandle(retargetId)) {
                retargetReinstall = true
                url = retargetId
            } else {
                retargetReinstall = false
            }
            if (!impressionStarted) {
                impressionStarted = true
                impressionCallback.playback?.start()
                handleClick(url, this@ImpressionHandler.interacted)
                return true
            }
        }
        return false
    }

    override fun onClickInteraction(event: Event) {
        handleClick(event.url, event.interacted)
    }

    /**
     * Reports the failure to the presenter, then builds a ChartboostError for the renderer task
     * from the mapped error index.
     */
    override fun onClickError(url: String?, error: Int) {
        val adId = adUnit.impressionId
        adUnitRendererImpressionCallback.reportClick(ClickResult.FAILURE, ErrorLogger.describe(error))
        adUnitRendererImpressionCallback.renderer?.let {
            val description = "Click error: " + ErrorLogger.describe(error) + " url: " + url
            it.reportClickError(ClickResult.INVALID_URL_ERROR, description, adId)
            // An index of 1 becomes code 2, an index of 2 becomes code 3, and any other value
            // becomes code 1.
            val code = when (ErrorIndexMap.indexes[QuartileIndex.fromCode(error)]) {
                1 -> 2
                2 -> 3
                else -> 1
            }
            val clickError = ChartboostError(code, Exception(description), 1)
            it.sender.handler.post(AdTaskRunnable(it.category, it.owner, adId, clickError, it.sender, 4))
        }
    }

    /**
     * Warnings are forwarded as failure reports, while logMessage sends success reports.
     */
    override fun logWarning(message: String) {
        logger.reportFailure(message)
    }
}

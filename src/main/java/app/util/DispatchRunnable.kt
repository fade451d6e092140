/*
 * Runs one of many unrelated actions from a single Runnable type, chosen by an integer kind fixed
 * at construction and applied to the target object. Kind 0 redraws a five-star rating bitmap for a
 * StarsRatingView, kind 8 tears down a video surface and kind 10 dispatches process lifecycle
 * pause and stop events. The remaining kinds cast the target to one type and call a single method
 * on it or pass it to a static method. Most branches dereference the target with !!, so a null
 * target throws NullPointerException; kind 1 instead skips a null target and kind 20 hands any
 * failure to CrashGuard, while a target of the wrong type throws ClassCastException.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.Log
import android.view.Surface
import android.view.View
import app.ads.rewarded.ErrorListener
import app.ads2.DispatchTask2
import app.dispatch2.TaskRunnable
import app.fragment.logEvent
import app.fragment.popBackStack as popBackStackTo
import app.util2.Logger2
import ad.ui.MraidListenerHolder
import app.splash.AdPreloadTask
import steps.Step
import steps.StepChain
import consent.ConsentStore
import pipeline.CameraStep
import queue.TaskQueue
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.veltelix.pirates.guess.filter.presentation.page.video_detail.MyVideoDetailFragment
import com.facebook.internal.p_2
import com.my.tracker.campaign.CampaignService
import com.my.tracker.obfuscated.b0_2
import com.my.tracker.obfuscated.d0_2
import com.my.tracker.recsys.OfferRequest
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import events.EventEntry
import video.VideoSurfaceHolder
import camera.AdUnit2
import camera.Camera2Controller
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.pauseSent
import androidx.lifecycle.registry
import androidx.lifecycle.resumedCounter
import androidx.lifecycle.startedCounter
import androidx.lifecycle.stopSent
import androidx.work.CoroutineWorker
import crashguard.CrashGuard
import tasks.DelayedTask
import kotlin.math.ceil
import kotlin.math.floor

class DispatchRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val view = target as StarsRatingView?
                if (view!!.starSize <= 0) return
                // For rating 3.5, floor gives 3 filled stars, ceil(5 - 3.5) gives 2 empty stars
                // and the 0.5 remainder is at least 0.20, so a partial star is added; for 3.1 the
                // remainder 0.1 is below the threshold and the fourth slot stays a plain empty
                // star.
                val filledStars = floor(view.rating.toDouble()).toInt()
                val emptyStars = ceil((5 - view.rating).toDouble()).toInt()
                val addHalfStar = (view.rating - filledStars) >= 0.20f
                try {
                    // The bitmap is wide enough for five stars, each followed by the spacing:
                    // starSize 20 and spacing 4 give a 120 by 20 pixel bitmap.
                    view.bitmap = Bitmap.createBitmap(
                        ((view.starSize + view.spacing) * 5).toInt(),
                        view.starSize,
                        Bitmap.Config.ARGB_8888
                    )
                } catch (e: OutOfMemoryError) {
                    // On OutOfMemoryError the method returns before invalidate, so the previous
                    // bitmap stays assigned and dirty keeps its old value.
                    Logger2.log(
                        null, "StarsRatingView: Unable to create rating bitmap because of OOME"
                    )
                    return
                }
                val canvas = Canvas(view.bitmap)
                var currentOffset = 0
                val rh = view.starSize
                // The paint is shared static state on StarsRatingView, and its colour is changed
                // in place before each drawing pass.
                val starPaint: Paint = StarsRatingView.starPaint
                starPaint.setColor(-0x86CE2)
                canvas.drawPath(
                    view.buildStarPath(rh / 2, currentOffset, filledStars),
                    starPaint
                )
                // After the filled stars the offset moves by one star plus spacing per filled
                // star, so 3 stars of size 20 with spacing 4 move it to 72, where the empty stars
                // begin.
                currentOffset += ((rh + view.spacing) * filledStars).toInt()
                starPaint.setColor(-0x333334)
                canvas.drawPath(
                    view.buildStarPath(rh / 2, currentOffset, emptyStars),
                    starPaint
                )
                // The partial star is painted in the filled colour over the first empty-star slot
                // at currentOffset, so the grey empty star stays visible to the right of the
                // painted part.
                if (addHalfStar) {
                    val starHeight = view.starSize
                    val fraction =
                        (view.rating - kotlin.math.floor(view.rating.toDouble())).toFloat()
                    starPaint.setColor(-0x86CE2)
                    val starPath: Path =
                        view.buildStarPath(starHeight / 2, 0, 1)
                    // For rating 3.5 and starSize 20 the fraction is 0.5, so the clip bitmap is 10
                    // pixels wide and is placed from x 72 to 82 over the fourth star.
                    val fullStarWidth = starHeight * fraction
                    // The star is drawn into a bitmap only as wide as the fraction, which clips it
                    val starBitmap = Bitmap.createBitmap(
                        fullStarWidth.toInt(),
                        starHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val tempCanvas = Canvas(starBitmap)
                    tempCanvas.drawPath(starPath, starPaint)
                    canvas.drawBitmap(
                        starBitmap,
                        null,
                        Rect(
                            currentOffset,
                            0,
                            (currentOffset + fullStarWidth).toInt(),
                            starHeight
                        ),
                        starPaint
                    )
                }
                // invalidate asks the view to redraw with the new bitmap, and dirty is cleared
                // only on this successful path.
                view.invalidate()
                view.dirty = false
            }

            1 -> {
                // Only this kind tolerates a null target, because the safe call simply skips the
                // run.
                val task = target as DispatchTask2?
                task?.run()
            }

            2 -> {
                val task = target as AdPreloadTask?
                task!!.run()
            }

            3 -> {
                Log.d("TAG::", "initMobileAds success: ");
                val task = target as TaskRunnable?
                task!!.run()
            }

            4 -> {
                // The back-click event is logged before the fragment pops its back stack.
                val view = target as MyVideoDetailFragment?
                (view)!!.logEvent("click_back_my_video", null)
                view.popBackStackTo(null)
            }

            5 -> {
                // A null target throws, but a listener whose view is null is left unchanged.
                val error = target as ErrorListener?
                error!!.view?.visibility = View.GONE
            }

            6 -> {
                // Each run lowers the entry count by exactly one.
                val entry = target as EventEntry?
                entry!!.count = entry.count - 1
            }

            7 -> {
                val service = target as CampaignService?
                service!!.stopSelf()
            }
            8 -> {
                // Every listener's player is detached from the surface before it is released, so
                // no player keeps rendering into a released Surface, and this loop only runs while
                // a surface exists.
                val h = target as VideoSurfaceHolder?
                if (h!!.surface != null) {
                    val it = h.listeners!!.iterator()
                    while (it.hasNext()) {
                        val e = it.next()
                        e.player!!.setVideoOutput(null as Surface?)
                    }
                }
                if (h.surfaceTexture != null) {
                    h.surfaceTexture!!.release()
                }
                if (h.surface != null) {
                    h.surface!!.release()
                }
                // Clearing both fields makes a later run do nothing, since every release above is
                // guarded by a null check.
                h.surfaceTexture = null
                h.surface = null
            }

            9 -> {
                val v = target as Camera2Controller?
                val steps = arrayOf<Step>(AdUnit2(v!!, 0), CameraStep(1))
                StepChain(steps.asList()).execute(v)
            }
            10->{
                val job = target as ProcessLifecycleOwner?
                val paused = job!!.resumedCounter
                val registry = job.registry
                if (paused == 0) {
                    job.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP also needs pauseSent, so a stop is never dispatched before a pause, and
                // stopSent then records the stop.
                if (job.startedCounter == 0 && job.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    job.stopSent = true
                }
            }
            11->{
                // onStopped is called only for a worker already marked as stopped, and otherwise
                // the run does nothing.
                val work = target as CoroutineWorker?
                if (work!!.isStopped) work.onStopped()
            }
            12->{
                // Posts a new MraidListenerHolder built from the consent store and 17 onto the
                // store's queue, and that queue must be a TaskQueue or the cast throws
                // ClassCastException.
                val consent = target as ConsentStore?
                (consent!!.queue as TaskQueue).post(MraidListenerHolder(consent, 17))
            }
            13 -> {
                val task = target as DelayedTask?
                task!!.run()
            }

            // From here on, each kind casts the target to a library type and passes it to one call
            // on that type, so what happens is decided by the called code.
            14-> {
                val activity = target as AppLovinFullscreenActivity?
                AppLovinFullscreenActivity.a(activity!!)
            }
            15-> {
                val prepareActionHintPlayer = target as com.applovin.exoplayer2.ui.b_2?
                com.applovin.exoplayer2.ui.b_2.b(prepareActionHintPlayer!!)
            }
            16-> {
                val message = target as AppLovinCommunicatorMessage?
                MessagingServiceImpl.c(message!!)
            }
            17 -> {
                val view = target as MaxNativeAdView?
                MaxNativeAdView.c(view!!)
            }
            18 ->{
                val view = target as MaxAdPlacer?
                MaxAdPlacer.c(view!!)
            }
            19-> {
                val me = target as com.facebook.e_2?
                me!!.a()
            }

            20-> {
                // The call is skipped while CrashGuard reports that class as crashing, and any
                // Throwable raised inside, including a NullPointerException from a null target,
                // goes to CrashGuard instead of escaping run.
                val flushReason = target as com.facebook.appevents.n_2?
                if (!CrashGuard.isCrashing(com.facebook.appevents.f_2::class.java)) {
                    try {
                        com.facebook.appevents.f_2.d(flushReason!!)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.f_2::class.java, e)
                    }
                }
            }
            21 ->
            {
                val deviceRequest = target as com.facebook.internal.m?
                com.facebook.internal.m.g(deviceRequest!!)
            }
            22 ->
            {
                val deviceRequest = target as p_2?
                val `instance` = com.facebook.internal.q_2.a
                val b = com.facebook.internal.q_2.b(deviceRequest!!.b)
                deviceRequest.a.c(b)
            }
            23 ->
            {
                val deviceRequest = target as com.google.android.material.timepicker.e_2?
                deviceRequest!!.l()
            }
            24-> {
                val request = target as b0_2?
                request!!.a()
            }
            25->{
                val listResponseSettingController = target as com.my.tracker.obfuscated.c_2?
                com.my.tracker.obfuscated.c_2.b(listResponseSettingController!!)
            }
            26 ->{
                val request = target as d0_2?
                d0_2.a(request!!)
            }

            27->{
                val callback = target as com.my.tracker.obfuscated.p_2?
                com.my.tracker.obfuscated.p_2.l(callback!!)
            }
            28 ->{
                val request = target as OfferRequest?
                OfferRequest.c(request!!)
            }
            else ->{
                // Any kind not matched above, including negative values and 29 or higher, treats
                // the target as a Unity Ads token listener.
                val listener = target as IUnityAdsTokenListener?
                UnityAdsImplementation.a(listener!!)
            }
        }
    }
}

/*
 * Packs many small, unrelated actions into one Runnable type: run() switches on kind and casts
 * payload and target to the types that branch expects, so each constructor call must pair a kind
 * with matching operands or the cast fails with ClassCastException. Two branches are worker loops:
 * kind 20 drains a TaskQueue in batches and redispatches itself, and kind 21 drains a
 * SequentialExecutor's queue through drainQueue(), keeping the current task in payload so
 * toString() can show it. The other branches bridge futures and callables to callbacks,
 * continuations and TaskCompletionSource, forward camera errors, settings and frames, and finish
 * activity, signal, auth and cleanup work.
 */
package app.concurrent

import android.app.Application
import android.graphics.PointF
import android.graphics.Typeface
import android.hardware.Camera
import android.util.Log
import android.view.View
import androidx.work.ForegroundInfo
import androidx.work.Worker
import app.activity.ActivityCallbacks
import app.activity.ActivityRecreator
import app.auth.AuthReadyTask
import app.callback.CallbackWrapper
import app.camera.engine.Camera1Controller
import app.camera.engine.Camera2Controller
import app.camera.engine.CameraController
import app.camera.engine.ModelCloseTask
import app.camera.filter.ActionRunnable
import app.camera.filter.FrameProcessor
import app.camera.filter.CameraPreviewHolder as VideoResultListener
import app.camera.options.ExposureParameters
import app.camera.options.FlashParameters
import app.camera.options.ZoomParameters
import app.dispatch3.CameraException
import app.dispatch3.CameraLogger
import app.dispatch3.MultiHandler
import app.dispatch3.VideoResult
import app.cleanup.CleanupExecutor
import app.cleanup.CleanupReference
import app.common.OmConfig
import coroutines.internal.CancellableContinuation
import coroutines.internal.CoroutineCompletion
import coroutines.internal.CoroutineLogger
import app.coroutines.context.EmptyCoroutineContext
import app.coroutines.flow.MutableStateFlow
import app.coroutines.internal.TaskQueue
import app.coroutines.result.ResultValue
import app.eventbus.PostConsumer
import app.executor.CombinedExecutor
import app.facemesh.BarcodeState
import app.font.TypefaceCallback
import app.fragment.runAfterAdLoad
import app.frame.FrameHolder
import app.function.ResultConsumer
import app.gesture.PointFCallback
import app.ignite.IgniteAuthenticator
import app.ignite.error.ErrorCode
import app.mediation.TypedHolder
import app.mainthread.MainThreadHandler
import app.mlkit.MlKitException
import ad.ui.RecordResult
import ad.ui.ServiceVersionResult
import ad.ui.TypedWrapper
import app.model.options.ModelOptions
import app.queue.MessageQueue
import app.sequential.SequentialExecutor
import app.signals.SignalsCallback
import app.tuple.Pair
import app.util2.ModelEvent
import app.util2.ModelType
import app.util2.TaskUtils
import app.util2.VersionParser
import app.util2.toFailure
import app.work.ForegroundSetter
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.tasks.TaskCompletionSource
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.mFrameProcessors
import com.otaliastudios.cameraview.mListeners
import com.otaliastudios.cameraview.mMarkerLayout
import com.otaliastudios.cameraview.views
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import org.json.JSONObject
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Method
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level

/**
 * Runnable whose action is selected by [kind]; [payload] and [target] are the operands of that action.
 */
class DispatchRunnable : Runnable {
    /**
     * Chooses the branch of run(); the constructors set 21 for a SequentialExecutor worker, 15 for
     * a focus-marker move and 1 for a post delivery, and run() sends any value outside 0 to 28 to
     * the Worker foreground branch.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because kinds 20 and 21 replace it with the task they are currently running; kind 21
     * clears it to null after each task, and toString() reads it to tell a running worker from an
     * idle one.
     */
    @JvmField
    var payload: Any?

    @JvmField
    val target: Any?

    constructor(kind: Int, payload: Any?, target: Any?) {
        // Stores the operands unchecked; a wrong pairing with kind only shows up as a
        // ClassCastException when run() casts them.
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Takes the same three values as the primary constructor, in a different order.
     */
    constructor(target: Any?, flag: Boolean, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Gives the PostConsumer a fresh MessageQueue as payload; kind 1 polls one post from it per
     * run and throws if it is empty.
     */
    constructor(postConsumer: PostConsumer?) {
        this.kind = 1
        this.target = postConsumer
        this.payload = MessageQueue(2)
    }

    /**
     * Starts with no current task; drainQueue() fills payload from the executor's queue.
     */
    constructor(sequentialExecutor: SequentialExecutor?) {
        this.kind = 21
        this.target = sequentialExecutor
        this.payload = null
    }

    /**
     * Kind 15 moves the focus marker of the handler's CameraView to this point.
     */
    constructor(multiHandler: MultiHandler?, point: PointF?, gesture: PointFCallback?) {
        this.kind = 15
        this.target = multiHandler
        this.payload = point
    }

    /**
     * Runs the queued tasks of the SequentialExecutor in target one at a time until its queue is
     * empty, claiming the worker state first so that a second worker started on the same executor
     * returns at once.
     */
    fun drainQueue() {
        // Set once this call has claimed the executor, so later passes of the loop only poll.
        var local = false
        // Remembers whether the thread was found interrupted at any step, so the flag can be
        // restored once the loop ends.
        var isStolen = false
        try {
            while (true) {
                val executor = target as SequentialExecutor
                // Claiming, polling and the switch back to idle all happen under the queue's lock,
                // so they are atomic with respect to other code that locks the same queue.
                synchronized(executor.queue) {
                    if (!local) {
                        val executor2 = target as SequentialExecutor
                        // State 4 means a worker is already running, 1 means idle.
                        if (executor2.workerRunningState == 4) {
                            return
                        }
                        // Counts each successful claim of the worker.
                        executor2.workerRunCount += 1L
                        executor2.workerRunningState = 4
                        local = true
                    }
                    // Tasks are taken in queue order and run outside the lock, so new tasks can be
                    // queued while one runs.
                    val nextTask = (target as SequentialExecutor).queue.poll() as Runnable?
                    payload = nextTask
                    // An empty queue ends the drain and marks the worker idle before the lock is
                    // released.
                    if (nextTask == null) {
                        (target as SequentialExecutor).workerRunningState = 1
                        return
                    }
                }
                // Thread.interrupted() clears the flag, so each task starts uninterrupted; an
                // interrupt left by an earlier step is remembered here.
                isStolen = isStolen or Thread.interrupted()
                try {
                    (payload as Runnable).run()
                } catch (exception2: RuntimeException) {
                    // A RuntimeException from one task is logged and the loop moves on to the next
                    // task; an Error leaves drainQueue and is handled by kind 21 in run().
                    SequentialExecutor.log.log(
                        Level.SEVERE,
                        "Exception while executing runnable " + payload,
                        exception2
                    )
                } finally {
                    // Cleared so toString() reports the worker state rather than a finished task.
                    payload = null
                }
            }
        } finally {
            // Restores the interrupt seen during the drain for the code that owns this thread.
            if (isStolen) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Casts payload and target to the types the branch for kind expects and performs one action;
     * most branches return directly.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0: target is the FutureCallback and payload the future whose outcome it
                // receives.
                val callback = target as FutureCallback<Any?>
                val future = payload as ListenableFuture<*>
                val result = try {
                    // An ExecutionException is unwrapped so the callback sees the task's own
                    // cause; any other Throwable from waiting is passed on as is. onSuccess runs
                    // outside the try, so a throw from it does not turn into onFailure.
                    TaskUtils.awaitResult<Any>(future)
                } catch (exception: ExecutionException) {
                    callback.onFailure(exception.cause)
                    return
                } catch (exception2: Throwable) {
                    callback.onFailure(exception2)
                    return
                }
                callback.onSuccess(result)
                return
            }
            1 -> {
                // Kind 1: takes one pending post from the queue made by the PostConsumer
                // constructor and delivers it; an empty queue throws IllegalStateException.
                val pendingPost = (payload as MessageQueue).poll()
                    ?: throw IllegalStateException("No pending post available")
                (target as PostConsumer).deliver(pendingPost)
                return
            }
            2 -> {
                // Kind 2: records target as the token on the ActivityCallbacks in payload.
                val callbacks = payload as ActivityCallbacks
                callbacks.recreatingToken = target
                return
            }
            // Kind 3: removes the ActivityCallbacks in target from the Application in payload.
            3 -> {
                (payload as Application).unregisterActivityLifecycleCallbacks(target as ActivityCallbacks)
                return
            }
            4 -> {
                val performStopActivity: Method?
                try {
                    // Kind 4 stops target through reflection with payload as the receiver; the
                    // three-argument method is used when this field is non-null, otherwise the
                    // two-argument form.
                    performStopActivity = ActivityRecreator.performStopThreeArgs
                } catch (exception: RuntimeException) {
                    // If reading the method throws, only a plain RuntimeException whose message
                    // starts with "Unable to stop" is rethrown; other RuntimeExceptions end the
                    // branch silently, and other Throwables are logged first.
                    if (exception.javaClass != RuntimeException::class.java || exception.message == null || !exception.message!!.startsWith(
                            "Unable to stop"
                        )
                    ) {
                        return
                    }
                    throw exception
                } catch (exception2: Throwable) {
                    Log.e(
                        "ActivityRecreator",
                        "Exception while invoking performStopActivity",
                        exception2
                    )
                    return
                }
                val target = this.target
                val payload = this.payload
                try {
                    if (performStopActivity != null) {
                        // In both forms the receiver is payload, the stopped object is target, and
                        // the flag passed is false.
                        performStopActivity.invoke(payload, target, false, "AppCompat recreation")
                    } else {
                        ActivityRecreator.performStopTwoArgs.invoke(payload, target, false)
                    }
                } catch (exception3: RuntimeException) {
                    // Same rethrow rule as above: a plain RuntimeException starting with "Unable
                    // to stop" escapes, subclasses or other messages are dropped, and other
                    // Throwables are only logged.
                    if (exception3.javaClass == RuntimeException::class.java && exception3.message != null && exception3.message!!.startsWith(
                            "Unable to stop"
                        )
                    ) {
                        throw exception3
                    }
                } catch (exception4: Throwable) {
                    Log.e(
                        "ActivityRecreator",
                        "Exception while invoking performStopActivity",
                        exception4
                    )
                }
                return
            }
            5 -> {
                // Kind 5: reports collected signals to the SignalsCallback in payload; a non-empty
                // map in primary takes precedence over everything else.
                val multiHandler = target as MultiHandler
                val hashMap = multiHandler.primary as HashMap<*, *>
                val size = hashMap.size
                val signalsCallback = payload as SignalsCallback
                if (size > 0) {
                    // For example, a map of {a=1} is sent as the JSON text {"a":1}.
                    signalsCallback.onSignalsCollected(JSONObject(hashMap).toString())
                    return
                }
                // With an empty map, a null secondary counts as success with an empty result,
                // while a non-null secondary is passed on as the failure message.
                val stringPayload: String? = multiHandler.secondary as String?
                if (stringPayload == null) {
                    signalsCallback.onSignalsCollected("")
                    return
                } else {
                    signalsCallback.onSignalsCollectionFailed(stringPayload)
                    return
                }
            }
            6 -> {
                // Kind 6: resolves the service version on this thread, stores it, then posts the
                // AuthReadyTask in payload to the main thread, so that task runs after the version
                // is set.
                val igniteAuthenticationComponent = target as IgniteAuthenticator
                val resultVersion: ServiceVersionResult? = run {
                    // When the component is unavailable, or the version call or the parsing
                    // throws, the branch falls through to the fallback result below.
                    if (igniteAuthenticationComponent.isAvailable()) {
                        try {
                            val resultVersion2 = igniteAuthenticationComponent.client.version()
                            return@run VersionParser.parse(JSONObject(resultVersion2))
                        } catch (exception5: Exception) {
                            val args = arrayOfNulls<Any>(2)
                            args[0] = "IgniteAuthenticationComponent"
                            val appDTError = ErrorCode.ONE_DT_GENERAL_ERROR
                            // The error is reported, then logged as a warning that carries the
                            // component name and the exception text.
                            TypedHolder.reportException(appDTError, exception5)
                            args[1] = exception5.toString()
                            TypedHolder.logWarning(
                                "%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                *args
                            )
                        }
                    }
                    // Fallback used whenever no parsed version was returned above.
                    ServiceVersionResult(false, "", 1)
                }
                igniteAuthenticationComponent.serviceVersion = resultVersion
                MainThreadHandler.handler.post(payload as AuthReadyTask)
                return
            }
            7 -> {
                // Kind 7: passes the Typeface in target to the callback held by the wrapper;
                // nothing happens when that callback is null.
                val typeFaceWrapper = payload as TypedWrapper
                val callback2 = typeFaceWrapper.value as TypefaceCallback?
                if (callback2 != null) {
                    callback2.onTypefaceResolved(target as Typeface)
                }
                return
            }
            // Kind 8: hands target to the ResultConsumer in payload.
            8 -> {
                (payload as ResultConsumer).accept(target)
                return
            }
            // Kinds 9 and 10 attach a completion or a result to a continuation, with the roles of
            // payload and target swapped between them.
            9 -> {
                (target as CancellableContinuation<*>).attach(payload as CoroutineCompletion)
                return
            }
            10 -> {
                (payload as CancellableContinuation<*>).attach(target as ResultValue)
                return
            }
            11 -> {
                // Kind 11: passes one frame to every frame processor of the CameraView in
                // secondary, logging through the CameraLogger in primary.
                val holderNew = target as MultiHandler
                val logger = holderNew.primary as CameraLogger
                val payloadNew = payload as FrameHolder
                // The frame is acquired before the processors run and released after the last one,
                // so it stays held during analysis.
                payloadNew.acquire()
                logger.log(
                    0,
                    "dispatchFrame: executing. Passing", payloadNew.timestamp, "to processors."
                )
                val processors = (holderNew.secondary as CameraView).mFrameProcessors as List<FrameProcessor>
                for (processor in processors) {
                    // An Exception from one processor is logged, and the remaining processors
                    // still get the frame.
                    try {
                        processor.analyze(payloadNew)
                    } catch (e: Exception) {
                        (holderNew.primary as CameraLogger).log(
                            2,
                            "Frame processor crashed:",
                            e
                        )
                    }
                }
                payloadNew.release()
            }
            12 -> {
                // Kind 12: on a recording error, each listener's view model is set to ERROR and
                // emits false on its shared events.
                val multiHandler = target as MultiHandler
                val cameraView = multiHandler.secondary as CameraView
                for (videoResultListener in cameraView.mListeners) {
                    val videoResultListenerNew = videoResultListener as VideoResultListener
                    videoResultListenerNew.fragment.cameraViewModel.setRecordState(RecordState.ERROR)
                    videoResultListenerNew.fragment.cameraViewModel.sharedEvents.tryEmit(false)
                }
                return
            }
            13 -> {
                val recordResult = payload as RecordResult
                val boolean = recordResult.started
                val multiHandler = target as MultiHandler
                val cameraView = multiHandler.secondary as CameraView
                for (videoResultListener in cameraView.mListeners) {
                    // Listeners take no action for this event.
                }
                return
            }
            14 -> {
                // Kind 14: a finished video; for each listener the running record job is cancelled
                // and cleared and the state set to FINISHED before the file is checked.
                val videoResult = payload as VideoResult
                val boolean = videoResult.success
                val file = videoResult.file
                val multiHandler = target as MultiHandler
                val cameraView = multiHandler.secondary as CameraView
                for (videoResultListener in cameraView.mListeners) {
                    val videoResultListenerNew = videoResultListener as VideoResultListener
                    val fragment = videoResultListenerNew.fragment
                    val viewModel = fragment.cameraViewModel
                    val job = viewModel.recordJob
                    if (job != null) {
                        job.cancel(null)
                    }
                    viewModel.recordJob = null
                    fragment.cameraViewModel.setRecordState(RecordState.FINISHED)

                    // A null file throws after the first listener's state was already updated, so
                    // later listeners are not reached.
                    if (file == null) {
                        throw RuntimeException("File is only available when takeVideo(File) is used.")
                    } else {
                        val path = file.absolutePath

                        // filterListUi holds a Pair whose first is a number and whose second is
                        // the Filter list handed to ActionRunnable.
                        val pair =
                            fragment.cameraViewModel.filterListUi.value as Pair<*, *>
                        val first: Int = (pair.first as Number).toInt()
                        val second: List<Filter> = pair.second as List<Filter>

                        // The ActionRunnable is queued behind the "full_finish" ad only when first
                        // is at least 0 and the list is non-empty; for example, first = -1 or an
                        // empty list skips it.
                        if (first >= 0 && !second.isEmpty()) {
                            fragment.runAfterAdLoad(
                                "full_finish",
                                ActionRunnable(first, fragment, second, path)
                            )
                        }
                    }
                }
            }
            15 -> {
                // Kind 15: centres the focus marker view on the point in payload by shifting its
                // top-left corner back by half its size.
                val multiHandler = target as MultiHandler
                val viewStore = (multiHandler.secondary as CameraView).mMarkerLayout
                val pointF = payload as PointF
                val points: Array<PointF?> = arrayOfNulls(1)
                points[0] = pointF
                val focusMarkerInternal: View? = viewStore.views.get(1) as View?
                if (focusMarkerInternal != null) {
                    focusMarkerInternal.clearAnimation()

                    val markerPoint = points[0]!!
                    // Half sizes use integer division and the result is truncated by toInt(); for
                    // x = 200.7 and width 41 the offset is 200.7 - 20 = 180.7, giving 180.
                    val markerX = (markerPoint.x - focusMarkerInternal.getWidth() / 2).toInt()
                    val markerY = (markerPoint.y - focusMarkerInternal.getHeight() / 2).toInt()
                    focusMarkerInternal.setTranslationX(markerX.toFloat())
                    focusMarkerInternal.setTranslationY(markerY.toFloat())
                }

                val multiHandlerNew = target as MultiHandler
                val cameraView = multiHandlerNew.secondary as CameraView
                for (videoResultListener in cameraView.mListeners) {
                    // Listeners take no action for this event.
                }
                return
            }
            16 -> {
                // Kind 16: blocks on the ReferenceQueue and clears each enqueued CleanupReference,
                // stopping once the set in target is empty.
                val set = target as Set<*>
                val queue = payload as ReferenceQueue<*>
                while (!set.isEmpty()) {
                    try {
                        // remove() blocks until a reference is enqueued, so the set is only
                        // rechecked after one arrives.
                        val reference: CleanupReference<*> = queue.remove() as CleanupReference<*>
                        // A reference already gone from its referenceSet is skipped without
                        // clear().
                        if (!reference.referenceSet.remove(reference)) {
                            continue
                        }
                        reference.clear()
                    } catch (e: InterruptedException) {
                        // Interruption is ignored; waiting goes on while references remain.
                    }
                }
                return
            }
            17 -> {
                // Kind 17: runs the Callable and completes the TaskCompletionSource with its
                // result or exception.
                val callable = payload as Callable<*>
                val taskCompletionSource = target as TaskCompletionSource<Any?>
                val result: Any? = try {
                    callable.call()
                } catch (exception: MlKitException) {
                    taskCompletionSource.setException(exception)
                    return
                } catch (exception2: Exception) {
                    val exception3 = MlKitException(
                        "Internal error has occurred when executing ML Kit tasks",
                        exception2
                    )
                    taskCompletionSource.setException(exception3)
                    return
                }
                taskCompletionSource.setResult(result)
                return
            }
            18 -> {
                // Kind 18: releases one reference to the shared detection state and always
                // completes the task with null.
                val detectionCallImplRefCnt = payload as BarcodeState
                val taskCompletionSource2 = target as TaskCompletionSource<Any?>
                // checkState rejects a count below zero; for example 2 becomes 1 and nothing
                // closes, while 1 becomes 0 and the teardown below runs.
                val i: Int = (detectionCallImplRefCnt.count as AtomicInteger).decrementAndGet()
                Preconditions.checkState(i >= 0)
                if (i == 0) {
                    // Under the state's lock the session is closed once: it is set to null
                    // afterwards, so a second teardown finds nothing to close.
                    synchronized(detectionCallImplRefCnt) {
                        val session = detectionCallImplRefCnt.session
                        if (session != null) {
                            session.close()
                            detectionCallImplRefCnt.session = null
                            detectionCallImplRefCnt.closed.set(true)
                            val handle = detectionCallImplRefCnt.handle
                            val options = ModelOptions()
                            options.modelType = ModelType.TYPE_THICK
                            val callbackWrapper = CallbackWrapper(options, 0)
                            val event: ModelEvent = ModelEvent.ON_DEVICE_FACE_MESH_CLOSE
                            val name = handle.name()
                            // Closing of the model handle is scheduled on CleanupExecutor rather
                            // than done on this thread.
                            CleanupExecutor.INSTANCE.execute(
                                ModelCloseTask(
                                    handle,
                                    callbackWrapper,
                                    event,
                                    name
                                )
                            )
                        }
                    }
                    // running is cleared whenever the count reaches zero, even when no session was
                    // open.
                    val atomicBoolean = detectionCallImplRefCnt.running as AtomicBoolean
                    atomicBoolean.set(false)
                }
                zzrr.zza()
                taskCompletionSource2.setResult(null)
                return
            }
            19 -> {
                // Kind 19: runs the delegate in target while the current thread is recorded in the
                // executor's runningThread.
                val combinedExecutor = payload as CombinedExecutor
                val atomicReference = combinedExecutor.runningThread as AtomicReference<Thread?>
                // The slot must be empty, so two threads running for the same executor at once
                // fail this check.
                Preconditions.checkState(atomicReference.getAndSet(Thread.currentThread()) == null)
                val delegate = target as Runnable
                try {
                    delegate.run()
                } catch (th: Throwable) {
                    // On failure the slot is cleared and the executor released before rethrowing;
                    // an error during that cleanup is attached as suppressed so the original
                    // throwable is kept.
                    try {
                        atomicReference.set(null)
                        combinedExecutor.release()
                    } catch (suppressed: Throwable) {
                        th.addSuppressed(suppressed)
                    }
                    throw th
                }
                // The normal path does the same cleanup in the same order.
                atomicReference.set(null)
                combinedExecutor.release()
                return
            }
            20 -> {
                // Kind 20: runs the task in payload, then keeps polling the TaskQueue in target; a
                // failing task is logged and does not stop the loop.
                val taskQueue = target as TaskQueue
                var i = 0
                while (true) {
                    try {
                        (payload as Runnable).run()
                    } catch (th: Throwable) {
                        CoroutineLogger.logUnhandled(EmptyCoroutineContext.INSTANCE, th)
                    }
                    // An empty queue ends the loop without redispatching.
                    val next = taskQueue.poll() ?: return
                    payload = next
                    i++
                    if (i >= 16) {
                        break
                    }
                }
                // After a batch of tasks, hand the worker back to the dispatcher to stay fair.
                val coroutineDispatcher = taskQueue.dispatcher
                // This same runnable is resubmitted, so payload already holds the next task to
                // run.
                coroutineDispatcher.dispatch(taskQueue, this)
                return
            }
            21 -> {
                try {
                    // Kind 21: drains the SequentialExecutor queue.
                    drainQueue()
                    return
                } catch (error: Error) {
                    val sequentialExecutor = target as SequentialExecutor
                    // An Error leaves drainQueue with the worker still marked running, so the
                    // state is reset to 1 under the queue lock before the Error is rethrown.
                    synchronized(sequentialExecutor.queue) { sequentialExecutor.workerRunningState = 1 }
                    throw error
                }
            }
            22 -> {
                val camera1Controller = target as Camera1Controller
                // Kinds 22 to 24 read the camera's current Parameters, apply exposure, zoom or
                // flash, and write them back only when the apply call returns true.
                val parameters: Camera.Parameters = camera1Controller.camera.getParameters()
                val exposureParameters = payload as ExposureParameters
                if (camera1Controller.applyExposure(parameters, exposureParameters)) camera1Controller.camera.setParameters(
                    parameters
                )
                return
            }
            23 -> {
                val camera1Controller = target as Camera1Controller
                val parameters: Camera.Parameters = camera1Controller.camera.getParameters()
                val zoomParameters: ZoomParameters = payload as ZoomParameters
                if (camera1Controller.applyZoom(parameters, zoomParameters)) {
                    camera1Controller.camera.setParameters(parameters)
                }
                return
            }
            24 -> {
                val camera1Controller = target as Camera1Controller
                val parameters: Camera.Parameters = camera1Controller.camera.getParameters()
                val flashParameters = payload as FlashParameters
                if (camera1Controller.applyFlash(parameters, flashParameters)) {
                    camera1Controller.camera.setParameters(parameters)
                }
                return
            }
            25 -> {
                val camera2Controller = target as Camera2Controller
                // Kinds 25 and 26 apply zoom or flash to the controller's request builder and call
                // updateRequest(true) only when the apply call returns true.
                if (camera2Controller.applyZoom(
                        camera2Controller.requestBuilder,
                        payload as ZoomParameters
                    )
                ) {
                    camera2Controller.updateRequest(true)
                }
                return
            }
            26 -> {
                val camera2Controller = target as Camera2Controller
                if (camera2Controller.applyFlash(
                        camera2Controller.requestBuilder,
                        payload as FlashParameters
                    )
                ) {
                    camera2Controller.updateRequest(true)
                }
                return
            }
            27 -> {
                // Kind 27: routes the throwable in payload to the controller in target.
                val throwable = payload as Throwable
                val cameraController = target as CameraController
                if (throwable is CameraException) {
                    val reason: Int = throwable.reason
                    // CameraException reasons 1, 2 and 3 destroy the controller with false before
                    // the exception is dispatched; any other reason is only dispatched.
                    if (reason == 1 || reason == 2 || reason == 3) {
                        CameraController.LOG.log(
                            3,
                            "EXCEPTION:",
                            "Got CameraException. Since it is unrecoverable, executing destroy(false)."
                        )
                        cameraController.destroy(0, false)
                    }
                    CameraController.LOG.log(
                        3,
                        "EXCEPTION:",
                        "Got CameraException. Dispatching to callback."
                    )
                    cameraController.callbacks.dispatchError(throwable)
                } else {
                    // Any other throwable destroys the controller with true and is rethrown, with
                    // non-RuntimeExceptions wrapped in a RuntimeException.
                    val logger = CameraController.LOG
                    logger.log(
                        3,
                        "EXCEPTION:",
                        "Unexpected error! Executing destroy(true)."
                    )
                    cameraController.destroy(0, true)
                    logger.log(3, "EXCEPTION:", "Unexpected error! Throwing.")
                    if (throwable is RuntimeException) {
                        throw throwable
                    }
                    throw RuntimeException(throwable)
                }
                return
            }
            28 -> {
                // Kind 28: resumes the continuation with the future's value; get() blocks until
                // the future completes.
                val observableRef = target as CancellableContinuation<Any?>
                try {
                    observableRef.resumeWith((payload as ListenableFuture<*>).get())
                } catch (th2: Throwable) {
                    // The cause is used when present, otherwise the caught throwable itself; a
                    // CancellationException cancels the continuation, and anything else resumes it
                    // with a failure.
                    var cause: Throwable? = th2.cause
                    cause = if (cause == null) th2 else cause
                    if (th2 is CancellationException) {
                        observableRef.cancel(cause)
                    } else {
                        observableRef.resumeWith(toFailure(cause))
                    }
                }
                return
            }
            else -> {
                // Every kind not matched above: asks the Worker in target for its ForegroundInfo
                // and passes the info, or any throwable from getting or passing it, to the
                // ForegroundSetter.
                val foregroundSetter: ForegroundSetter = payload as ForegroundSetter
                try {
                    val foregroundInfo: ForegroundInfo = (target as Worker).getForegroundInfo()
                    foregroundSetter.setInfo(foregroundInfo)
                } catch (th3: Throwable) {
                    foregroundSetter.setError(th3)
                }
                return
            }
        }
    }

    /**
     * Adds detail only for kinds 0 and 21; other kinds use the default Object text.
     */
    override fun toString(): String {
        when (kind) {
            0 -> {
                // Kind 0: builds the text from this class's simple name plus one node, appended at
                // the helper's tail, that holds the callback.
                val helper = OmConfig(DispatchRunnable::class.java.simpleName, 17)
                val valueHolder = MessageQueue(8)
                (helper.tail as MessageQueue).next = valueHolder
                helper.tail = valueHolder
                valueHolder.value = target as FutureCallback<*>
                return helper.toString()
            }
            21 -> {
                val simpleName: String
                val runnable: Runnable? = payload as Runnable?
                if (runnable != null) {
                    simpleName = "SequentialExecutorWorker{running=" + runnable + "}"
                } else {
                    val worker = target as SequentialExecutor
                    val state = worker.workerRunningState
                    simpleName = "SequentialExecutorWorker{state=" + (
                        when (state) {
                            1 -> "IDLE"
                            2 -> "QUEUING"
                            3 -> "QUEUED"
                            4 -> "RUNNING"
                            else -> "null"
                        }
                        ) + "}"
                }
                return simpleName
            }
            else -> {
                return super.toString()
            }
        }
    }
}

package com.veltelix.pirates.guess.filter.presentation.page.camera_preview

import events.CallbackWrapper
import app.camera.filter.AdapterFactory
import app.camera.filter.BackPressAction
import app.camera.filter.CameraPreviewHolder
import app.camera.filter.ImageAnalyzer
import app.camera.filter.ListPositionHandler
import app.camera.filter.PreviewStartTask
import app.camera.filter.RecordStateHandler
import app.camera.filter.ResultListener
import app.camera.filter.ErrorSnackbarHandler
import app.camera.filter.ApplyFilterLambda
import app.camera.filter.ToggleLoadingLambda
import app.camera.filter.SoundSelectionHandler
import app.camera.filter.RecordTimeListUpdater
import app.camera.filter.CountdownListUpdater
import app.camera.filter.TimerListVisibilityUpdater
import app.camera.filter.TimerLabelUpdate
import app.camera.filter.StartRecordingSuspend
import app.camera.filter.CounterLabelUpdate
import app.camera.filter.ShowSnackbarMessage
import app.camera.filter.TimerScrollListener
import app.camera.filter.ServiceLookupLambda
import app.camera.filter.CameraPreviewViewModel
import app.filter.ui.ViewModelProviderLambda
import app.fragment.collectFlowInViewLifecycle
import app.fragment.collectFlowInFragment
import app.fragment.addBackPressedCallback
import app.fragment.launchInViewLifecycle
import app.fragment.navigateTo
import app.fragment.logEvent
import app.fragment.logScreenView
import app.fragment.showAdOrFallback
import app.fragment.showNativeAd
import app.ui.adapter.CountdownAdapter
import app.ui.adapter.FilterAdapter
import app.ui.adapter.RecordAdapter
import app.util2.DimensionUtils
import app.util2.EventLogger
import app.util2.ModelErrorCode
import app.util2.ModelEvent
import app.util2.ModelType
import app.util2.OptionsLog
import app.util2.SharedHelpers
import app.util2.ViewClickHelper
import app.util2.ViewFinder
import convert.OptionsConverter
import coroutines.internal.DisposableImpl
import databinding.CameraPreviewBinding
import detector.MeshDetectorFactory
import detector.MeshDetectorImpl
import detector.MeshDetectorTask
import holder.FaceMeshHolder
import logging.LogEventBuilder
import mlcore.BackgroundExecutor
import mlcore.MlContext
import observer.FaceMeshLifecycleObserver
import options.MeshDetectorOptions
import proto.OptionsLogBuilder
import tasks.LogEventTask
import base.LifecycleOwnerHolder
import widget.BaseCardView
import com.airbnb.lottie.LottieAnimationView
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import com.veltelix.pirates.guess.filter.presentation.custom.ZoomCenterLinearLayoutManager
import com.google.android.gms.common.internal.Preconditions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.AudioCodec
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.update
import java.util.concurrent.Executor

/**
 * Camera preview screen: binds the camera, the face mesh detector, the filter, countdown and
 * record lists, the sound picker and the ad slots.
 */
class CameraPreviewFragment : LifecycleOwnerHolder<CameraPreviewBinding>() {

    var isRecording: Boolean = false
    var isFrontFacing: Boolean = false
    var cameraOwner: BaseCardView? = null
    var sceneJob: DisposableImpl? = null
    var frameJob: DisposableImpl? = null

    /**
     * Not synchronized, so first access must come from a single thread.
     */
    val cameraViewModel: CameraPreviewViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProviderLambda(12, this, ServiceLookupLambda(this, 5))
    )
    /**
     * These lookups are synchronized, so concurrent first access creates one instance.
     */
    val faceMeshViewModel: FaceMeshLifecycleObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 0))
    private val soundViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 1))
    private val faceMeshHolder: FaceMeshHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 2))
    private val recordHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 3))
    private val filterHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 4))

    val filterAdapter: FilterAdapter by lazy(AdapterFactory(this, 0))

    val recordAdapter: RecordAdapter by lazy(AdapterFactory(this, 1))

    val countdownAdapter: CountdownAdapter by lazy(AdapterFactory(this, 2))

    var isFirstLaunch: Boolean = true
    var selectedFilterIndex = -1

    val cameraListener = CameraPreviewHolder(this@CameraPreviewFragment)

    val frameProcessorListener = ImageAnalyzer(this)

    fun onClickListener(view: View) {
        when (view.id) {
            2131362013 -> {
                val camera = binding!!.camera
                // Flips between back and front; any other ordinal leaves the facing unchanged.
                when (camera.facing.ordinal) {
                    0 -> camera.facing = Facing.FRONT
                    1 -> camera.facing = Facing.BACK
                }
                // Facing is read again after the switch, so the event logs the new direction.
                val facingName = binding!!.camera.facing.name
                logEvent(this, "click_swipe_camera", mapOf("director" to facingName))
            }
            2131362028 -> {
                cameraViewModel.countdownToggle.update { !it }
                logEvent(this, "click_countdown_item", null)
            }
            2131362012 -> {
                val value = cameraViewModel.filterListUi.value
                val index = value.first
                val filters = value.second
                // With no selection (index below 0) or an empty list, the tap does nothing.
                if (index >= 0 && filters.isNotEmpty()) {
                    val filterId = filters[index].id
                    val bundle = Bundle()
                    bundle.putString("filterId", filterId)
                    navigateTo(this, 2131361877, bundle, 4)
                    logEvent(this, "click_other_filter_preview", null)
                }
            }
            2131362023 -> {
                cameraViewModel.selectedSoundState.value = null
            }
            2131362967 -> {
                val sound = cameraViewModel.selectedSound.value
                val url = sound?.url
                val bundle = Bundle()
                // With no sound selected the destination gets an empty string, not a missing key.
                bundle.putString("initialSound", url ?: "")
                navigateTo(this, 2131361878, bundle, 4)
                logEvent(this, "click_sound", null)
            }
            2131363063 -> {
                // Toggles the same flag as the countdown button, but without logging an event.
                cameraViewModel.countdownToggle.update { !it }
            }
            2131362022 -> {
                // The pause button does not pause; it moves recording to SAVING.
                cameraViewModel.setRecordState(RecordState.SAVING)
                logEvent(this, "click_pause_playing", null)
            }
        }
    }

    /**
     * Acts only while the hint is visible: it stops the animation, then hides the view.
     */
    fun hideLottieHint() {
        if (binding!!.lottieHint.visibility == View.VISIBLE) {
            val view = binding!!.lottieHint
            view.k = false
            view.g.i()
            ViewClickHelper.hide(binding!!.lottieHint)
        }
    }

    fun startPreviewTask() {
        launchInViewLifecycle(this, PreviewStartTask(this, null))
    }

    override fun inflateBinding(): CameraPreviewBinding {
        // Inflated with no parent; each required child below throws if the layout lacks it.
        val view = layoutInflater.inflate(2131558571, null, false)

        // Reports the first required child that the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val bannerFrame = ViewFinder.findView(2131361881, view) as FrameLayout? ?: missingView(2131361881)
        val bannerContainer = ViewFinder.findView(2131361970, view) as LinearLayout? ?: missingView(2131361970)
        val backButton = ViewFinder.findView(2131362007, view) as ImageView? ?: missingView(2131362007)
        val otherFilterButton = ViewFinder.findView(2131362012, view) as ImageView? ?: missingView(2131362012)
        val switchCameraButton = ViewFinder.findView(2131362013, view) as ImageView? ?: missingView(2131362013)
        val pauseButton = ViewFinder.findView(2131362022, view) as ImageView? ?: missingView(2131362022)
        val removeSoundButton = ViewFinder.findView(2131362023, view) as ImageView? ?: missingView(2131362023)
        val countdownButton = ViewFinder.findView(2131362028, view) as ImageView? ?: missingView(2131362028)
        val controlsGroup = ViewFinder.findView(2131362040, view) as Group? ?: missingView(2131362040)
        val cameraContainer = ViewFinder.findView(2131362046, view) as ConstraintLayout? ?: missingView(2131362046)
        val cameraView = ViewFinder.findView(2131362047, view) as CameraView? ?: missingView(2131362047)
        val countdownText = ViewFinder.findView(2131362167, view) as TextView? ?: missingView(2131362167)
        val durationText = ViewFinder.findView(2131362176, view) as TextView? ?: missingView(2131362176)
        val filterFrame = ViewFinder.findView(2131362259, view) as FrameLayout? ?: missingView(2131362259)
        val filterList = ViewFinder.findView(2131362260, view) as RecyclerView? ?: missingView(2131362260)
        val filterGroup = ViewFinder.findView(2131362465, view) as Group? ?: missingView(2131362465)
        val nativeAdFrame = ViewFinder.findView(2131362467, view) as FrameLayout? ?: missingView(2131362467)
        val nativeAdTop = ViewFinder.findView(2131362735, view) as NativeAdView? ?: missingView(2131362735)
        val nativeAdBottom = ViewFinder.findView(2131362736, view) as NativeAdView? ?: missingView(2131362736)
        val recordLengthLayout = ViewFinder.findView(2131362866, view) as LinearLayout? ?: missingView(2131362866)
        val recordList = ViewFinder.findView(2131362877, view) as RecyclerView? ?: missingView(2131362877)
        val recordGroup = ViewFinder.findView(2131362878, view) as Group? ?: missingView(2131362878)
        // Used without a cast, so any View type is accepted here.
        val shadowView = ViewFinder.findView(2131362940, view) ?: missingView(2131362940)
        val soundName = ViewFinder.findView(2131362966, view) as TextView? ?: missingView(2131362966)
        val soundButton = ViewFinder.findView(2131362967, view) as LinearLayout? ?: missingView(2131362967)
        val lottieHint = ViewFinder.findView(2131363024, view) as LottieAnimationView? ?: missingView(2131363024)
        val timerText = ViewFinder.findView(2131363061, view) as TextView? ?: missingView(2131363061)
        val timerList = ViewFinder.findView(2131363062, view) as RecyclerView? ?: missingView(2131363062)
        // Used without a cast, so any View type is accepted here.
        val timerOverlay = ViewFinder.findView(2131363063, view) ?: missingView(2131363063)
        val timerGroup = ViewFinder.findView(2131363065, view) as Group? ?: missingView(2131363065)

        // Arguments follow the binding constructor's parameter order, so they must not be
        // reordered.
        return CameraPreviewBinding(
            view as ConstraintLayout, bannerFrame,
            bannerContainer, backButton, otherFilterButton, switchCameraButton, pauseButton,
            removeSoundButton, countdownButton, controlsGroup, cameraContainer, cameraView,
            countdownText, durationText, filterFrame, filterList, filterGroup,
            nativeAdFrame, nativeAdTop, nativeAdBottom, recordLengthLayout,
            recordList, recordGroup, shadowView, soundName, soundButton,
            lottieHint, timerText, timerList, timerOverlay, timerGroup
        )
    }

    override fun observeViewModel() {
        collectFlowInViewLifecycle(this, cameraViewModel.recordStateFlow, RecordStateHandler(this, null))

        collectFlowInViewLifecycle(this, cameraViewModel.filterListUi, ListPositionHandler(this, null))

        // Three flows are collected against the fragment rather than the view lifecycle; the rest
        // stop with the view.
        collectFlowInFragment(this, cameraViewModel.filterUpdatesFlow, ShowSnackbarMessage(this, null))

        collectFlowInViewLifecycle(this, cameraViewModel.errorFlow, ApplyFilterLambda(this, null))
        collectFlowInViewLifecycle(this, cameraViewModel.flashEnabled, ToggleLoadingLambda(this, null))
        collectFlowInViewLifecycle(this, cameraViewModel.selectedSound, SoundSelectionHandler(this, null))
        collectFlowInViewLifecycle(this, cameraViewModel.recordTimeUiState, RecordTimeListUpdater(this, null))
        collectFlowInViewLifecycle(this, cameraViewModel.countdownUiState, CountdownListUpdater(this, null))
        collectFlowInViewLifecycle(this, cameraViewModel.soundEnabled, TimerListVisibilityUpdater(this, null))
        collectFlowInViewLifecycle(this, cameraViewModel.selectedLength, TimerLabelUpdate(this, null))
        collectFlowInFragment(this, cameraViewModel.filterEventsFlow, StartRecordingSuspend(this, null))
        collectFlowInViewLifecycle(this, cameraViewModel.timerSeconds, CounterLabelUpdate(this, null))
        collectFlowInFragment(this, cameraViewModel.sharedEventsFlow, ErrorSnackbarHandler(this, null))
    }

    override fun initViews() {
        // The face mesh observer follows the fragment lifecycle, not the view's.
        lifecycle.addObserver(faceMeshViewModel)

        // Builds the face mesh detector and reports its creation
        val holder = faceMeshHolder
        val options = MeshDetectorOptions()
        Preconditions.checkNotNull(options, "You must provide a valid FaceMeshDetectorOptions.")
        val factory = MlContext.getInstance().get(MeshDetectorFactory::class.java) as MeshDetectorFactory
        Preconditions.checkNotNull(options, "You must provide a valid FaceMeshDetectorOptions.")
        // The detector task is looked up by the options instance.
        val detectorTask = factory.instances.get(options) as MeshDetectorTask
        val logger: EventLogger = SharedHelpers.newEventLogger()
        val executor = factory.executorSelector.provider.get() as Executor
        val detector = MeshDetectorImpl(detectorTask, executor)
        val eventBuilder = LogEventBuilder()
        eventBuilder.modelType = ModelType.TYPE_THICK
        val optionsBuilder = OptionsLogBuilder(21)
        optionsBuilder.options = OptionsConverter.convert(options)
        optionsBuilder.errorCode = ModelErrorCode.NO_ERROR
        eventBuilder.optionsLog = OptionsLog(optionsBuilder)
        val logEvent = CallbackWrapper(eventBuilder, 1)
        val eventType = ModelEvent.ON_DEVICE_FACE_MESH_CREATE
        val tag = logger.getTag()
        // The creation event is sent through the background executor instead of being logged
        // inline.
        BackgroundExecutor.INSTANCE.execute(LogEventTask(logger, logEvent, eventType, tag))
        // The detector stays in the holder until onDestroyView closes and clears it.
        holder.faceMeshDetectorPtr = detector

        setupCamera()

        val filterSnapHelper = androidx.recyclerview.widget.F_2()
        val filterList = binding!!.filterList
        filterSnapHelper.a(filterList)
        filterList.layoutManager = ZoomCenterLinearLayoutManager(0, false)
        // Centers the first and last filter items
        val filterPadding = (filterList.resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(80)) / 2
        // If dpToPx(80) gives 240 px on a 1080 px screen, each side gets (1080 - 240) / 2 = 420
        // px.
        filterList.setPadding(filterPadding, 0, filterPadding, 0)
        filterList.adapter = filterAdapter
        // The filter and countdown lists share one listener class, told apart by the last argument
        // (0 or 1).
        filterList.l(TimerScrollListener(filterSnapHelper, filterList, this, 0))

        // Each side takes 44% of the width, leaving 12% in the middle; on 1080 px that is 475 px
        // per side and a 130 px centre.
        val countdownPadding = (resources.displayMetrics.widthPixels * 0.44F).toInt()
        binding!!.countdownList.setPadding(countdownPadding, 0, countdownPadding, 0)
        val countdownSnapHelper = androidx.recyclerview.widget.F_2()
        val countdownList = binding!!.countdownList
        countdownSnapHelper.a(countdownList)
        countdownList.l(TimerScrollListener(countdownSnapHelper, countdownList, this, 1))
        countdownList.adapter = countdownAdapter

        binding!!.recordList.adapter = recordAdapter

        // Both result keys are cleared again in onDestroyView.
        SharedHelpers.setResultListener(this, "request_sound_update", ResultListener(this, 0))
        SharedHelpers.setResultListener(this, "request_filter_update", ResultListener(this, 1))
        addBackPressedCallback(this, BackPressAction(this, 0))

        // Back goes to navigateBack; every other control shares onClickListener, which dispatches
        // by view id.
        ViewClickHelper.setOnClick(binding!!.backButton, ::navigateBack)
        ViewClickHelper.setOnViewClick(binding!!.switchCameraButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.countdownButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.otherFilterButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.removeSoundButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.pauseButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.soundButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.timerOverlay, ::onClickListener)

        showNativeAd(this, binding!!.nativeAdBottom, "native_camera_2")
        val bannerContainer = binding!!.bannerContainer
        showAdOrFallback(this, "banner_camera", "native_camera_1", bannerContainer, binding!!.nativeAdTop)
        logEvent(this, "osv_prerecord", null)
        logScreenView(this, "DetailVideo_PreRecord")
    }

    private fun setupCamera() {
        binding!!.camera.let {
            // Binds camera open and close to the view lifecycle rather than the fragment
            // lifecycle.
            it.setLifecycleOwner(viewLifecycleOwner)
            it.addCameraListener(cameraListener)
            frameProcessorListener?.let { f ->
                it.addFrameProcessor(f)
            }
            // Frames are processed on 2 executor threads, with a pool of 3 frames.
            it.setFrameProcessingExecutors(2)
            it.setFrameProcessingPoolSize(3)
            // Every new view starts on the front camera; isFrontFacing is not changed here.
            it.facing = Facing.FRONT
            it.mode = Mode.VIDEO
            it.setUseDeviceOrientation(false)
            it.audio = Audio.ON
            // 320000 bit/s, i.e. 320 kbps AAC audio.
            it.audioBitRate = 320000
            it.audioCodec = AudioCodec.AAC
        }
    }

    override fun onDestroyView() {
        SharedHelpers.clearResultListener(this, "request_sound_update")
        SharedHelpers.clearResultListener(this, "request_filter_update")
        val holder = faceMeshHolder
        val faceMeshDetectorPtr = holder.faceMeshDetectorPtr
        // The detector is closed before its reference is dropped, and a second call finds null and
        // skips both steps.
        faceMeshDetectorPtr?.close()
        if (holder.faceMeshDetectorPtr != null) {
            holder.faceMeshDetectorPtr = null
        }
        // The cleanup below reads the binding, so it has to run before super.onDestroyView().
        val camera = binding!!.camera
        camera.removeCameraListener(cameraListener)
        frameProcessorListener?.let { frameProcessor ->
            camera.removeFrameProcessor(frameProcessor)
        }
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen mid-recording moves it to SAVING; any other state is left as is.
        if (cameraViewModel.recordStateFlow.value == RecordState.RECORDING) {
            cameraViewModel.setRecordState(RecordState.SAVING)
        }
    }

    /**
     * Selects the filter at a list position; an empty list makes this a no-op.
     */
    fun selectFilterAt(position: Int) {
        val filters = cameraViewModel.filterListUi.value.second
        if (filters.isEmpty()) {
            return
        }
        // Position must lie inside the current list, or the lookup throws
        // IndexOutOfBoundsException.
        val filter = filters[position]
        cameraViewModel.selectFilter(filter)
    }

}

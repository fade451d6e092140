package com.veltelix.pirates.guess.filter.presentation.page.camera_preview

import app.camera.filter.CameraCallbackFactory
import app.camera.filter.PrerecordClickAction
import app.camera.filter.CameraPreviewHolder
import app.camera.filter.ImageAnalyzer
import app.camera.filter.LottieAnimationPlayer
import app.camera.filter.handleListPosition
import app.camera.filter.handleRecordState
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
import app.camera.filter.showSnackbarMessage
import app.camera.filter.TimerScrollListener
import app.camera.filter.ServiceLookupLambda
import app.camera.filter.CameraPreviewViewModel
import app.filter.ui.ViewModelProviderLambda
import app.fragment.collectFlowInViewLifecycle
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
import app.mediacache.AudioCacheManager
import app.settings.SettingsRepository
import app.util2.ViewClickHelper
import app.util2.ViewFinder
import app.util2.dpToPx
import databinding.CameraPreviewBinding
import base.LifecycleOwnerHolder
import widget.BaseCardView
import com.airbnb.lottie.LottieAnimationView
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import com.veltelix.pirates.guess.filter.presentation.custom.ZoomCenterLinearLayoutManager
import com.google.mlkit.vision.facemesh.FaceMeshDetection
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
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import vision.face.CameraRotationHelper
import vision.face.FaceTiltDetector

/**
 * Camera preview screen: binds the camera, the face mesh detector, the filter, countdown and
 * record lists, the sound picker and the ad slots.
 */
class CameraPreviewFragment : LifecycleOwnerHolder<CameraPreviewBinding>() {

    var isRecording: Boolean = false
    var isFrontFacing: Boolean = false
    var cameraOwner: BaseCardView? = null
    var sceneJob: Job? = null
    var frameJob: Job? = null
    var recordTimeJob: Job? = null

    /**
     * Not synchronized, so first access must come from a single thread.
     */
    val cameraViewModel: CameraPreviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviderLambda(12, this, ServiceLookupLambda(this, 5))() as CameraPreviewViewModel
    }
    /**
     * These lookups are synchronized, so concurrent first access creates one instance.
     */
    val faceMeshViewModel: AudioCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLookupLambda(this, 0)() as AudioCacheManager }
    private val soundViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 1))
    val faceMeshHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLookupLambda(this, 2)() as FaceTiltDetector }
    val recordHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLookupLambda(this, 3)() as CameraRotationHelper }
    val filterHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLookupLambda(this, 4)() as SettingsRepository }

    val filterAdapter = lazy { CameraCallbackFactory(this, 0).invoke() as FilterAdapter }

    // The factory builds the countdown adapter for kind 1 and the record adapter for any other.
    val filterPreviewAdapter = lazy { CameraCallbackFactory(this, 2).invoke() as RecordAdapter }

    val soundAdapter = lazy { CameraCallbackFactory(this, 1).invoke() as CountdownAdapter }

    var isFirstLaunch: Boolean = true
    var selectedFilterIndex = -1

    val cameraListener = CameraPreviewHolder(this@CameraPreviewFragment)

    val frameProcessorListener = ImageAnalyzer(this)

    fun onClickListener(view: View) {
        when (view.id) {
            2131362013 -> {
                val camera = binding!!.cameraView
                // Flips between back and front; any other ordinal leaves the facing unchanged.
                when (camera.facing.ordinal) {
                    0 -> camera.facing = Facing.FRONT
                    1 -> camera.facing = Facing.BACK
                }
                // Facing is read again after the switch, so the event logs the new direction.
                val facingName = binding!!.cameraView.facing.name
                logEvent("click_swipe_camera", mapOf("director" to facingName))
            }
            2131362028 -> {
                cameraViewModel.soundEnabledState.update { !it }
                logEvent("click_countdown_item", null)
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
                    navigateTo(2131361877, bundle)
                    logEvent("click_other_filter_preview", null)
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
                navigateTo(2131361878, bundle)
                logEvent("click_sound", null)
            }
            2131363063 -> {
                // Toggles the same flag as the countdown button, but without logging an event.
                cameraViewModel.soundEnabledState.update { !it }
            }
            2131362022 -> {
                // The pause button does not pause; it moves recording to SAVING.
                cameraViewModel.setRecordState(RecordState.SAVING)
                logEvent("click_pause_playing", null)
            }
        }
    }

    /**
     * Acts only while the hint is visible: it stops the animation, then hides the view.
     */
    fun hideLottieHint() {
        if (binding!!.lottieHint.visibility == View.VISIBLE) {
            val view = binding!!.lottieHint
            view.cancelAnimation()
            ViewClickHelper.hide(binding!!.lottieHint)
        }
    }

    fun startPreviewTask() {
        launchInViewLifecycle { LottieAnimationPlayer(this@CameraPreviewFragment)() }
    }

    /** A quiz overlay revealed its first answer: the hint to tap for the next one may show. */
    fun onNextQuiz() = startPreviewTask()

    /** A tap on a quiz overlay moved it on: the hint goes. */
    fun onFilterTap() = hideLottieHint()

    override fun inflateBinding(): CameraPreviewBinding {
        // Inflated with no parent; each required child below throws if the layout lacks it.
        val view = layoutInflater.inflate(2131558571, null, false)

        // Reports the first required child that the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val bannerFrame = ViewFinder.find(2131361881, view) as FrameLayout? ?: missingView(2131361881)
        val bannerContainer = ViewFinder.find(2131361970, view) as LinearLayout? ?: missingView(2131361970)
        val backButton = ViewFinder.find(2131362007, view) as ImageView? ?: missingView(2131362007)
        val otherFilterButton = ViewFinder.find(2131362012, view) as ImageView? ?: missingView(2131362012)
        val switchCameraButton = ViewFinder.find(2131362013, view) as ImageView? ?: missingView(2131362013)
        val pauseButton = ViewFinder.find(2131362022, view) as ImageView? ?: missingView(2131362022)
        val removeSoundButton = ViewFinder.find(2131362023, view) as ImageView? ?: missingView(2131362023)
        val countdownButton = ViewFinder.find(2131362028, view) as ImageView? ?: missingView(2131362028)
        val controlsGroup = ViewFinder.find(2131362040, view) as Group? ?: missingView(2131362040)
        val cameraContainer = ViewFinder.find(2131362046, view) as ConstraintLayout? ?: missingView(2131362046)
        val cameraView = ViewFinder.find(2131362047, view) as CameraView? ?: missingView(2131362047)
        val countdownText = ViewFinder.find(2131362167, view) as TextView? ?: missingView(2131362167)
        val durationText = ViewFinder.find(2131362176, view) as TextView? ?: missingView(2131362176)
        val filterFrame = ViewFinder.find(2131362259, view) as FrameLayout? ?: missingView(2131362259)
        val filterList = ViewFinder.find(2131362260, view) as RecyclerView? ?: missingView(2131362260)
        val filterGroup = ViewFinder.find(2131362465, view) as Group? ?: missingView(2131362465)
        val nativeAdFrame = ViewFinder.find(2131362467, view) as FrameLayout? ?: missingView(2131362467)
        val nativeAdTop = ViewFinder.find(2131362735, view) as NativeAdView? ?: missingView(2131362735)
        val nativeAdBottom = ViewFinder.find(2131362736, view) as NativeAdView? ?: missingView(2131362736)
        val recordLengthLayout = ViewFinder.find(2131362866, view) as LinearLayout? ?: missingView(2131362866)
        val recordList = ViewFinder.find(2131362877, view) as RecyclerView? ?: missingView(2131362877)
        val recordGroup = ViewFinder.find(2131362878, view) as Group? ?: missingView(2131362878)
        // Used without a cast, so any View type is accepted here.
        val shadowView = ViewFinder.find(2131362940, view) ?: missingView(2131362940)
        val soundName = ViewFinder.find(2131362966, view) as TextView? ?: missingView(2131362966)
        val soundButton = ViewFinder.find(2131362967, view) as LinearLayout? ?: missingView(2131362967)
        val lottieHint = ViewFinder.find(2131363024, view) as LottieAnimationView? ?: missingView(2131363024)
        val timerText = ViewFinder.find(2131363061, view) as TextView? ?: missingView(2131363061)
        val timerList = ViewFinder.find(2131363062, view) as RecyclerView? ?: missingView(2131363062)
        // Used without a cast, so any View type is accepted here.
        val timerOverlay = ViewFinder.find(2131363063, view) ?: missingView(2131363063)
        val timerGroup = ViewFinder.find(2131363065, view) as Group? ?: missingView(2131363065)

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
        collectFlowInViewLifecycle(cameraViewModel.recordStateFlow) { handleRecordState(it) }

        collectFlowInViewLifecycle(cameraViewModel.filterListUi) { handleListPosition(it.first, it.second) }

        // All flows here are collected while the view is started.
        collectFlowInViewLifecycle(cameraViewModel.filterUpdatesFlow) { showSnackbarMessage() }

        collectFlowInViewLifecycle(cameraViewModel.errorFlow, ApplyFilterLambda(this)::invoke)
        collectFlowInViewLifecycle(cameraViewModel.flashEnabled, ToggleLoadingLambda(this)::invoke)
        collectFlowInViewLifecycle(cameraViewModel.selectedSound, SoundSelectionHandler(this)::invoke)
        collectFlowInViewLifecycle(cameraViewModel.recordTimeUiState, RecordTimeListUpdater(this)::invoke)
        collectFlowInViewLifecycle(cameraViewModel.countdownUiState, CountdownListUpdater(this)::invoke)
        collectFlowInViewLifecycle(cameraViewModel.soundEnabled, TimerListVisibilityUpdater(this)::invoke)
        collectFlowInViewLifecycle(cameraViewModel.selectedLength, TimerLabelUpdate(this))
        @Suppress("UNCHECKED_CAST")
        collectFlowInViewLifecycle(cameraViewModel.filterEventsFlow, StartRecordingSuspend(this, null) as suspend (Unit) -> Unit)
        collectFlowInViewLifecycle(cameraViewModel.timerSeconds, CounterLabelUpdate(this))
        collectFlowInViewLifecycle(cameraViewModel.sharedEventsFlow, ErrorSnackbarHandler(this))
    }

    override fun initViews() {
        // The face mesh observer follows the fragment lifecycle, not the view's.
        lifecycle.addObserver(faceMeshViewModel)

        // Builds the face mesh detector (ML Kit's FaceMeshDetection.getClient)
        val holder = faceMeshHolder.value
        // The detector stays in the holder until onDestroyView closes and clears it.
        holder.faceDetector = FaceMeshDetection.getClient()

        setupCamera()

        val filterSnapHelper = LinearSnapHelper()
        val filterList = binding!!.filterList
        filterSnapHelper.attachToRecyclerView(filterList)
        filterList.layoutManager = ZoomCenterLinearLayoutManager(requireContext(), 0, false)
        // Centers the first and last filter items
        val filterPadding = (filterList.resources.displayMetrics.widthPixels - 80.dpToPx) / 2
        // If dpToPx(80) gives 240 px on a 1080 px screen, each side gets (1080 - 240) / 2 = 420
        // px.
        filterList.setPadding(filterPadding, 0, filterPadding, 0)
        filterList.adapter = filterAdapter.value
        // The filter and record length lists share one listener class, told apart by the last
        // argument (0 or 1).
        filterList.addOnScrollListener(TimerScrollListener(filterSnapHelper, filterList, this, 0))

        // Each side takes 44% of the width, leaving 12% in the middle; on 1080 px that is 475 px
        // per side and a 130 px centre.
        val countdownPadding = (resources.displayMetrics.widthPixels * 0.44F).toInt()
        binding!!.recordList.setPadding(countdownPadding, 0, countdownPadding, 0)
        val countdownSnapHelper = LinearSnapHelper()
        val countdownList = binding!!.recordList
        countdownSnapHelper.attachToRecyclerView(countdownList)
        countdownList.addOnScrollListener(TimerScrollListener(countdownSnapHelper, countdownList, this, 1))
        countdownList.adapter = filterPreviewAdapter.value

        binding!!.timerList.adapter = soundAdapter.value

        // Both result keys are cleared again in onDestroyView.
        setFragmentResultListener("request_sound_update", ResultListener(this, 0))
        setFragmentResultListener("request_filter_update", ResultListener(this, 1))
        addBackPressedCallback(PrerecordClickAction(this, 0))

        // Back goes to navigateBack; every other control shares onClickListener, which dispatches
        // by view id.
        ViewClickHelper.setOnClick(binding!!.backButton, PrerecordClickAction(this, 0)::run)
        ViewClickHelper.setOnViewClick(binding!!.switchCameraButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.countdownButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.otherFilterButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.removeSoundButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.pauseButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.soundButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.timerListOverlay, ::onClickListener)

        showNativeAd(binding!!.nativeAdBottom, "native_camera_2")
        val bannerContainer = binding!!.bannerContainer
        showAdOrFallback("banner_camera", "native_camera_1", bannerContainer, binding!!.nativeAdTop)
        logEvent("osv_prerecord", null)
        logScreenView("DetailVideo_PreRecord")
    }

    private fun setupCamera() {
        binding!!.cameraView.let {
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
        clearFragmentResultListener("request_sound_update")
        clearFragmentResultListener("request_filter_update")
        val holder = faceMeshHolder.value
        val faceMeshDetectorPtr = holder.faceDetector
        // The detector is closed before its reference is dropped, and a second call finds null and
        // skips both steps.
        faceMeshDetectorPtr?.close()
        if (holder.faceDetector != null) {
            holder.faceDetector = null
        }
        // The cleanup below reads the binding, so it has to run before super.onDestroyView().
        val camera = binding!!.cameraView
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
        cameraViewModel.setSelectedFilter(filter)
    }

}

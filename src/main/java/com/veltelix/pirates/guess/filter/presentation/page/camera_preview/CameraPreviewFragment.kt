/*
 * Runs the pre-record camera screen: a front-facing video CameraView with an ML Kit face mesh
 * detector, a snapping carousel of filters, lists for record length and countdown, sound selection
 * and ad slots. inflateBinding builds the views and fails fast on any missing child. initViews
 * then creates the detector, sets up the camera through setupCamera, and wires the lists, result
 * listeners and clicks. observeViewModel sends each CameraPreviewViewModel flow to a handler
 * object built around this fragment, and clicks push changes back through setRecordState,
 * setSelectedFilter and the view model's mutable states. onDestroyView undoes what initViews
 * registered, and onStop moves an active recording into SAVING.
 */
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
import com.veltelix.pirates.guess.filter.R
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

class CameraPreviewFragment : LifecycleOwnerHolder<CameraPreviewBinding>() {

    var isRecording: Boolean = false
    var isFrontFacing: Boolean = false
    var cameraOwner: BaseCardView? = null
    var sceneJob: Job? = null
    var frameJob: Job? = null
    var recordTimeJob: Job? = null

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the first read must not race between threads.
     * The other holders below use SYNCHRONIZED instead.
     */
    val cameraViewModel: CameraPreviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviderLambda(12, this, ServiceLookupLambda(this, 5))() as CameraPreviewViewModel
    }
    val faceMeshViewModel: AudioCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLookupLambda(this, 0)() as AudioCacheManager }
    private val soundViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 1))
    /**
     * These three are kept as Lazy objects rather than delegates, so callers read them with
     * .value. Reading .value in onDestroyView creates the FaceTiltDetector if initViews never did.
     */
    val faceMeshHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLookupLambda(this, 2)() as FaceTiltDetector }
    val recordHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLookupLambda(this, 3)() as CameraRotationHelper }
    val filterHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLookupLambda(this, 4)() as SettingsRepository }

    /**
     * Kind 0 of CameraCallbackFactory; the cast fails at first .value if the factory returns
     * another adapter type.
     */
    val filterAdapter = lazy { CameraCallbackFactory(this, 0).invoke() as FilterAdapter }

    // The factory builds the countdown adapter for kind 1 and the record adapter for any other.
    val recordTimeAdapter = lazy { CameraCallbackFactory(this, 2).invoke() as RecordAdapter }

    val countdownAdapter = lazy { CameraCallbackFactory(this, 1).invoke() as CountdownAdapter }

    var isFirstLaunch: Boolean = true
    var selectedFilterIndex = -1

    /**
     * Both processors are created once per fragment and outlive each view: setupCamera adds them
     * to the current CameraView and onDestroyView removes them again.
     */
    val cameraListener = CameraPreviewHolder(this@CameraPreviewFragment)

    val frameProcessorListener = ImageAnalyzer(this)

    /**
     * One handler for every control wired in initViews, told apart by view id. An id with no
     * branch here does nothing.
     */
    fun onClickListener(view: View) {
        when (view.id) {
            R.id.btnSwitchCamera -> {
                val camera = binding!!.cameraView
                // Maps ordinal 0 to FRONT and 1 to BACK. The logged name is read after the
                // assignment, so it reports the new facing.
                when (camera.facing.ordinal) {
                    0 -> camera.facing = Facing.FRONT
                    1 -> camera.facing = Facing.BACK
                }
                val facingName = binding!!.cameraView.facing.name
                logEvent("click_swipe_camera", mapOf("director" to facingName))
            }
            R.id.btnCountdown -> {
                // The countdown button and the timer overlay both flip soundEnabledState. Through
                // the soundEnabled flow, that change reaches TimerListVisibilityUpdater.
                cameraViewModel.soundEnabledState.update { !it }
                logEvent("click_countdown_item", null)
            }
            R.id.btnOtherFilter -> {
                val value = cameraViewModel.filterListUi.value
                val index = value.first
                val filters = value.second
                // The pair's first value is the selected index. An index of -1 or an empty list
                // means no filter can be passed on, so nothing navigates and nothing is logged.
                // For example, (2, [a, b, c]) sends c's id as "filterId".
                if (index >= 0 && filters.isNotEmpty()) {
                    val filterId = filters[index].id
                    val bundle = Bundle()
                    bundle.putString("filterId", filterId)
                    navigateTo(R.id.action_camera_to_add_filter, bundle)
                    logEvent("click_other_filter_preview", null)
                }
            }
            R.id.btnRemoveSound -> {
                cameraViewModel.selectedSoundState.value = null
            }
            R.id.soundButton -> {
                val sound = cameraViewModel.selectedSound.value
                val url = sound?.url
                val bundle = Bundle()
                // With no sound selected, the add-sound screen receives an empty string instead of
                // a missing key.
                bundle.putString("initialSound", url ?: "")
                navigateTo(R.id.action_camera_to_add_sound, bundle)
                logEvent("click_sound", null)
            }
            R.id.timerOverlay -> {
                cameraViewModel.soundEnabledState.update { !it }
            }
            R.id.btnPause -> {
                // Pause does not stop the camera here; it only moves the record state to SAVING,
                // and handleRecordState reacts through the recordStateFlow collector.
                cameraViewModel.setRecordState(RecordState.SAVING)
                logEvent("click_pause_playing", null)
            }
        }
    }

    fun hideLottieHint() {
        // Only a visible hint is cancelled and hidden, so repeated taps or calls are harmless.
        if (binding!!.lottieHint.visibility == View.VISIBLE) {
            val view = binding!!.lottieHint
            view.cancelAnimation()
            ViewClickHelper.hide(binding!!.lottieHint)
        }
    }

    fun startPreviewTask() {
        // Tied to the view lifecycle, so the animation coroutine is cancelled when the view is
        // destroyed.
        launchInViewLifecycle { LottieAnimationPlayer(this@CameraPreviewFragment)() }
    }

    /** A quiz overlay revealed its first answer: the hint to tap for the next one may show. */
    fun onNextQuiz() = startPreviewTask()

    /** A tap on a quiz overlay moved it on: the hint goes. */
    fun onFilterTap() = hideLottieHint()

    override fun inflateBinding(): CameraPreviewBinding {
        // The layout is inflated with no parent and attachToRoot false; the fragment machinery
        // attaches the returned root later.
        val view = layoutInflater.inflate(R.layout.fragment_camera_preview, null, false)

        // Reports the first required child that the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each lookup goes through ViewFinder. A null result, or a view whose type does not match
        // the cast, ends in missingView. The NullPointerException names the resource, for example
        // "...:id/bannerFrame", instead of failing later at first use.
        val bannerFrame = ViewFinder.find(R.id.bannerFrame, view) as FrameLayout? ?: missingView(R.id.bannerFrame)
        val bannerContainer = ViewFinder.find(R.id.previewAdContainer, view) as LinearLayout? ?: missingView(R.id.previewAdContainer)
        val backButton = ViewFinder.find(R.id.btnBack, view) as ImageView? ?: missingView(R.id.btnBack)
        val otherFilterButton = ViewFinder.find(R.id.btnOtherFilter, view) as ImageView? ?: missingView(R.id.btnOtherFilter)
        val switchCameraButton = ViewFinder.find(R.id.btnSwitchCamera, view) as ImageView? ?: missingView(R.id.btnSwitchCamera)
        val pauseButton = ViewFinder.find(R.id.btnPause, view) as ImageView? ?: missingView(R.id.btnPause)
        val removeSoundButton = ViewFinder.find(R.id.btnRemoveSound, view) as ImageView? ?: missingView(R.id.btnRemoveSound)
        val countdownButton = ViewFinder.find(R.id.btnCountdown, view) as ImageView? ?: missingView(R.id.btnCountdown)
        val controlsGroup = ViewFinder.find(R.id.cameraControlsGroup, view) as Group? ?: missingView(R.id.cameraControlsGroup)
        val cameraContainer = ViewFinder.find(R.id.cameraContainer, view) as ConstraintLayout? ?: missingView(R.id.cameraContainer)
        val cameraView = ViewFinder.find(R.id.cameraView, view) as CameraView? ?: missingView(R.id.cameraView)
        val countdownText = ViewFinder.find(R.id.countdownText, view) as TextView? ?: missingView(R.id.countdownText)
        val durationText = ViewFinder.find(R.id.durationText, view) as TextView? ?: missingView(R.id.durationText)
        val filterFrame = ViewFinder.find(R.id.filterFrame, view) as FrameLayout? ?: missingView(R.id.filterFrame)
        val filterList = ViewFinder.find(R.id.filterList, view) as RecyclerView? ?: missingView(R.id.filterList)
        val filterGroup = ViewFinder.find(R.id.filterGroup, view) as Group? ?: missingView(R.id.filterGroup)
        val nativeAdFrame = ViewFinder.find(R.id.previewPlayerContainer, view) as FrameLayout? ?: missingView(R.id.previewPlayerContainer)
        val nativeAdTop = ViewFinder.find(R.id.previewNativeAd, view) as NativeAdView? ?: missingView(R.id.previewNativeAd)
        val nativeAdBottom = ViewFinder.find(R.id.nativeAdBottom, view) as NativeAdView? ?: missingView(R.id.nativeAdBottom)
        val recordLengthLayout = ViewFinder.find(R.id.recordLengthLayout, view) as LinearLayout? ?: missingView(R.id.recordLengthLayout)
        val recordList = ViewFinder.find(R.id.recordList, view) as RecyclerView? ?: missingView(R.id.recordList)
        val recordGroup = ViewFinder.find(R.id.recordGroup, view) as Group? ?: missingView(R.id.recordGroup)
        // shadowView and timerOverlay are passed on uncast, so the binding takes them as plain
        // views.
        val shadowView = ViewFinder.find(R.id.shadowView, view) ?: missingView(R.id.shadowView)
        val soundName = ViewFinder.find(R.id.soundName, view) as TextView? ?: missingView(R.id.soundName)
        val soundButton = ViewFinder.find(R.id.soundButton, view) as LinearLayout? ?: missingView(R.id.soundButton)
        val lottieHint = ViewFinder.find(R.id.lottieHint, view) as LottieAnimationView? ?: missingView(R.id.lottieHint)
        val timerText = ViewFinder.find(R.id.timerText, view) as TextView? ?: missingView(R.id.timerText)
        val timerList = ViewFinder.find(R.id.timerList, view) as RecyclerView? ?: missingView(R.id.timerList)
        val timerOverlay = ViewFinder.find(R.id.timerOverlay, view) ?: missingView(R.id.timerOverlay)
        val timerGroup = ViewFinder.find(R.id.timerGroup, view) as Group? ?: missingView(R.id.timerGroup)

        // Arguments are positional and must keep the order of CameraPreviewBinding's constructor;
        // a swap of two views of the same type would compile but bind the wrong view.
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
        // Record state and the filter list are handled by extension functions; the remaining flows
        // each get a handler object that holds this fragment.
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
        // StartRecordingSuspend is built with a null second argument and cast so it fits the
        // handler type suspend (Unit) -> Unit; the annotation only silences the unchecked-cast
        // warning.
        @Suppress("UNCHECKED_CAST")
        collectFlowInViewLifecycle(cameraViewModel.filterEventsFlow, StartRecordingSuspend(this, null) as suspend (Unit) -> Unit)
        collectFlowInViewLifecycle(cameraViewModel.timerSeconds, CounterLabelUpdate(this))
        collectFlowInViewLifecycle(cameraViewModel.sharedEventsFlow, ErrorSnackbarHandler(this))
    }

    override fun initViews() {
        // faceMeshViewModel is registered as an observer of the fragment's lifecycle, not the
        // view's, so it keeps getting events across view recreation.
        lifecycle.addObserver(faceMeshViewModel)

        // Builds the face mesh detector (ML Kit's FaceMeshDetection.getClient)
        val holder = faceMeshHolder.value
        // The detector is assigned before setupCamera adds the frame processor, and it is closed
        // and cleared in onDestroyView.
        holder.faceDetector = FaceMeshDetection.getClient()

        setupCamera()

        val filterSnapHelper = LinearSnapHelper()
        val filterList = binding!!.filterList
        filterSnapHelper.attachToRecyclerView(filterList)
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, with no reversed layout.
        filterList.layoutManager = ZoomCenterLinearLayoutManager(requireContext(), 0, false)
        // Centers the first and last filter items
        val filterPadding = (filterList.resources.displayMetrics.widthPixels - 80.dpToPx) / 2
        filterList.setPadding(filterPadding, 0, filterPadding, 0)
        filterList.adapter = filterAdapter.value
        // The filter and record length lists share one listener class, told apart by the last
        // argument (0 or 1).
        filterList.addOnScrollListener(TimerScrollListener(filterSnapHelper, filterList, this, 0))

        // 44% of the width on each side leaves 12% in the middle. On 1080 px that is 475 px per
        // side and a 130 px centre slot, which the snap helper lines items up against.
        val recordListPadding = (resources.displayMetrics.widthPixels * 0.44F).toInt()
        binding!!.recordList.setPadding(recordListPadding, 0, recordListPadding, 0)
        val recordSnapHelper = LinearSnapHelper()
        val recordList = binding!!.recordList
        recordSnapHelper.attachToRecyclerView(recordList)
        recordList.addOnScrollListener(TimerScrollListener(recordSnapHelper, recordList, this, 1))
        recordList.adapter = recordTimeAdapter.value

        binding!!.timerList.adapter = countdownAdapter.value

        // Both keys are cleared again in onDestroyView, so a recreated view does not leave an
        // earlier listener registered under the same key.
        setFragmentResultListener("request_sound_update", ResultListener(this, 0))
        setFragmentResultListener("request_filter_update", ResultListener(this, 1))
        // System back and the back button each get their own PrerecordClickAction of kind 0, so
        // both run the same action.
        addBackPressedCallback(PrerecordClickAction(this, 0))

        ViewClickHelper.setOnClick(binding!!.backButton, PrerecordClickAction(this, 0)::run)
        ViewClickHelper.setOnViewClick(binding!!.switchCameraButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.countdownButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.otherFilterButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.removeSoundButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.pauseButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.soundButton, ::onClickListener)
        ViewClickHelper.setOnViewClick(binding!!.timerListOverlay, ::onClickListener)

        // The bottom slot uses the id "native_camera_2". The top area gets a banner id together
        // with "native_camera_1" and both containers.
        showNativeAd(binding!!.nativeAdBottom, "native_camera_2")
        val bannerContainer = binding!!.bannerContainer
        showAdOrFallback("banner_camera", "native_camera_1", bannerContainer, binding!!.nativeAdTop)
        logEvent("osv_prerecord", null)
        logScreenView("DetailVideo_PreRecord")
    }

    private fun setupCamera() {
        binding!!.cameraView.let {
            // CameraView follows viewLifecycleOwner, so it opens, closes and is destroyed along
            // with this view rather than the fragment.
            it.setLifecycleOwner(viewLifecycleOwner)
            it.addCameraListener(cameraListener)
            frameProcessorListener?.let { f ->
                it.addFrameProcessor(f)
            }
            // Frames are processed on 2 executor threads from a pool of 3 frames. The analyzer
            // therefore runs off the main thread and may run for more than one frame at a time.
            it.setFrameProcessingExecutors(2)
            it.setFrameProcessingPoolSize(3)
            it.facing = Facing.FRONT
            it.mode = Mode.VIDEO
            // Device orientation is ignored; CameraRotationHelper is available to the fragment for
            // rotation instead.
            it.setUseDeviceOrientation(false)
            it.audio = Audio.ON
            // 320000 bit/s is 320 kbps for the AAC audio track of recorded video.
            it.audioBitRate = 320000
            it.audioCodec = AudioCodec.AAC
        }
    }

    override fun onDestroyView() {
        clearFragmentResultListener("request_sound_update")
        clearFragmentResultListener("request_filter_update")
        val holder = faceMeshHolder.value
        val faceMeshDetectorPtr = holder.faceDetector
        // Closes the ML Kit detector and drops the reference, so initViews on the next view makes
        // a new one instead of reusing a closed one.
        faceMeshDetectorPtr?.close()
        if (holder.faceDetector != null) {
            holder.faceDetector = null
        }
        val camera = binding!!.cameraView
        // The fragment-owned listener and processor are removed from this view's CameraView before
        // super.onDestroyView(), while binding is still read here. The old camera then stops
        // calling objects that setupCamera will attach to the next view.
        camera.removeCameraListener(cameraListener)
        frameProcessorListener?.let { frameProcessor ->
            camera.removeFrameProcessor(frameProcessor)
        }
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Only an active RECORDING is moved to SAVING when the fragment leaves the screen; other
        // states stay as they are.
        if (cameraViewModel.recordStateFlow.value == RecordState.RECORDING) {
            cameraViewModel.setRecordState(RecordState.SAVING)
        }
    }

    /**
     * Changes the selected filter through the view model, which then emits on filterListUi. An
     * empty list returns early, but a non-empty list is indexed with position as given.
     */
    fun selectFilterAt(position: Int) {
        val filters = cameraViewModel.filterListUi.value.second
        if (filters.isEmpty()) {
            return
        }
        val filter = filters[position]
        cameraViewModel.setSelectedFilter(filter)
    }

}

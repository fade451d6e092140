/*
 * Plays a finished result video, lists recommended filters beneath it, and lets the user save or
 * discard the result. The navigation arguments supply the video path, its length and the filter
 * id, and each is read lazily on first use. observeData routes the view model's four flows to
 * collector objects bound to this fragment. setupViews wires the player, the click handlers, the
 * ads and an analytics event. The injected VideoPlayerManager follows the fragment's lifecycle:
 * playback starts in setupViews, pauses in onPause, restarts in onResume and stops in
 * onDestroyView.
 */
package com.veltelix.pirates.guess.filter.presentation.page.result_preview

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.filter.preview.FullBackSaveObserver
import app.filter.preview.LoadingVisibilityCollector
import app.filter.preview.PreviewAdapter
import app.filter.preview.PreviewScrollListener
import app.filter.preview.PreviewStateProvider
import app.filter.preview.RecommendationsUpdater
import app.filter.preview.ResultPreviewArgs
import app.filter.preview.ResultPreviewViewModel
import app.filter.preview.SaveResultCollector
import app.filter.preview.saveResult
import app.filter.ui.DiscardDialogFragment
import app.fragment.addBackPressedCallback
import app.fragment.collectFlowInViewLifecycle
import app.fragment.logEvent
import app.fragment.logScreenView
import app.fragment.showAdOrFallback
import app.mediacache.VideoPlayerManager
import app.util2.setOnClick
import app.util2.setOnViewClick
import base.BaseFragment
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.custom.ControlButtonView
import com.google.android.material.card.MaterialCardView
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import databinding.PlatformItemBinding
import databinding.ResultPreviewBinding
import org.koin.android.ext.android.inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.inject.DispatchingLambda
import app.filter.preview.FragmentLazyProvider

class ResultPreviewFragment : BaseFragment<ResultPreviewBinding>() {

    /**
     * Created on first access without locking, so the first read must come from one thread. The
     * cast throws if the provider yields another type.
     */
    private val viewModel: ResultPreviewViewModel by lazy(LazyThreadSafetyMode.NONE) { DispatchingLambda(2, this, FragmentLazyProvider(this, 2)).invoke() as ResultPreviewViewModel }

    /** The navigation arguments, as PreviewStateProvider reads them. */
    @JvmField
    val playerViewModelDelegate = navArgs<ResultPreviewArgs>()

    /**
     * Delegates to the same Lazy as the public field, so both read one parsed copy of the
     * arguments.
     */
    private val args: ResultPreviewArgs by playerViewModelDelegate

    private val playerManager: VideoPlayerManager by inject()
    /**
     * Read on first use: videoPath when setupViews starts playback, and durationSeconds when it
     * picks the analytics bucket.
     */
    private val videoPath by lazy { args.resultPath }
    private val durationSeconds by lazy { args.length }

    /** The current filter's id (PreviewActionRunnable, TaskRunnable 28). */
    val resultAdapter = lazy { args.filterId }

    /** The recommendations; a tap on one opens add filter (FilterEventDispatcher 15). */
    @JvmField
    val previewAdapter = lazy { PreviewStateProvider(this, 3).invoke() as PreviewAdapter }

    /** The pending swipe log of the recommendations (PreviewScrollListener). */
    var saveJob: Job? = null

    override fun createBinding(): ResultPreviewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_result_preview, null, false)
        // Each lookup sets id first, so the exception below names the first absent view. The save
        // icon, the save text and the recommend title are only checked. previewToolbar is wrapped
        // by PlatformItemBinding.bind, which gives setupViews its title and button.
        var id = R.id.previewAdContainer
        val adContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.previewAdContainer)
        if (adContainer != null) {
            id = R.id.previewSaveIcon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.previewSaveIcon) != null) {
                id = R.id.previewSaveText
                if (ViewBindings.findChildViewById<TextView>(view, R.id.previewSaveText) != null) {
                    id = R.id.previewControlView
                    val controlButtonView = ViewBindings.findChildViewById<ControlButtonView>(view, R.id.previewControlView)
                    if (controlButtonView != null) {
                        id = R.id.controlButton
                        val controlButton = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.controlButton)
                        if (controlButton != null) {
                            id = R.id.previewPlayerContainer
                            val playerContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.previewPlayerContainer)
                            if (playerContainer != null) {
                                id = R.id.previewNativeAd
                                val nativeAdView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.previewNativeAd)
                                if (nativeAdView != null) {
                                    id = R.id.previewPlayerView
                                    val playerView = ViewBindings.findChildViewById<PlayerView>(view, R.id.previewPlayerView)
                                    if (playerView != null) {
                                        id = R.id.previewRecommendTitle
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.previewRecommendTitle) != null) {
                                            id = R.id.previewRecycler
                                            val previewRecycler =
                                                ViewBindings.findChildViewById<RecyclerView>(view, R.id.previewRecycler)
                                            if (previewRecycler != null) {
                                                id = R.id.previewToolbar
                                                val platformView = ViewBindings.findChildViewById<View>(view, R.id.previewToolbar)
                                                if (platformView != null) {
                                                    val platformItem = PlatformItemBinding.bind(platformView)
                                                    id = R.id.previewPlayerCard
                                                    val playerCard =
                                                        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.previewPlayerCard)
                                                    if (playerCard != null) {
                                                        // The root must be a ConstraintLayout or this cast
                                                        // throws.
                                                        return ResultPreviewBinding(
                                                            view as ConstraintLayout,
                                                            adContainer,
                                                            controlButtonView,
                                                            controlButton,
                                                            playerContainer,
                                                            nativeAdView,
                                                            playerView,
                                                            previewRecycler,
                                                            platformItem,
                                                            playerCard
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeData() {
        // The casts to suspend function types are unchecked for their parameter types, hence the
        // suppression above.
        collectFlowInViewLifecycle(viewModel.uiState, RecommendationsUpdater(this, null) as suspend (List<FilterPreview>) -> Unit)

        // The four flows are collected independently, each by a collector that receives this
        // fragment.
        collectFlowInViewLifecycle(viewModel.uiState2, LoadingVisibilityCollector(this))

        collectFlowInViewLifecycle(viewModel.event, SaveResultCollector(this))

        collectFlowInViewLifecycle(viewModel.navigation, FullBackSaveObserver(this, null) as suspend (Unit) -> Unit)
    }

    /**
     * Shared handler for the platform item's button and controlButton, chosen by view id; an id
     * matching neither branch does nothing.
     */
    fun onClickListener(view: View) {
        when (view.id) {
            R.id.leftButton -> {
                // Same dialog and event as the back-press callback in setupViews, so both ways out
                // lead to the discard prompt.
                val dialog = DiscardDialogFragment()
                dialog.show(childFragmentManager, dialog.tag)
                logEvent("click_back_preview_result", null)
            }
            R.id.controlButton -> {
                val previewViewModel = viewModel
                // Nothing to save until a result has been produced
                if (previewViewModel.resultPath.isNotEmpty()) {
                    // Launched in the view model's scope, so the save is not cancelled when the
                    // view is destroyed, only when the view model is cleared.
                    previewViewModel.viewModelScope.launch { previewViewModel.saveResult() }
                }
                // Logged on every tap, including taps when there is nothing to save.
                logEvent("click_save_preview_result", null)
            }
        }
    }

    override fun setupViews() {
        binding.platformItem.title.text = getString(R.string.preview_result_title)
        binding.previewRecycler.adapter = previewAdapter.value
        binding.previewRecycler.addOnScrollListener(PreviewScrollListener(this, 0))
        playerManager.onProgress = {
        }
        // The player is created and bound here, before playUrl below starts playback.
        binding.playerView.player = playerManager.createPlayer(true)
        // A tap on the card pauses playback; onResume later calls restart.
        binding.playerCard.setOnClick(playerManager::pause)

        playerManager.playUrl(videoPath)
        // System back opens the discard dialog instead of leaving at once.
        addBackPressedCallback {
            val dialog = DiscardDialogFragment()
            dialog.show(childFragmentManager, dialog.tag)
            logEvent("click_back_preview_result", null)
        }
        binding.platformItem.button.setOnViewClick(::onClickListener)
        binding.controlButton.setOnViewClick(::onClickListener)
        showAdOrFallback(
            "banner_save",
            "native_save",
            binding.adContainer,
            binding.nativeAdView
        )

        // Buckets the result length for analytics
        val eventDuration = when (durationSeconds) {
            in 0..3 -> "0-3s"
            in 4..10 -> "3s-10s"
            in 11..20 -> "10s-20s"
            in 21..30 -> "20s-30s"
            in 31..45 -> "30s-45s"
            in 46..60 -> "45s-1p"
            in 61..90 -> "1p-1p30s"
            in 91..120 -> "1p30s-2p"
            in 121..150 -> "2p-2p30s"
            else -> "2p30s-3p"
        }
        // One event per setup, carrying the bucket under result_video_length.
        logEvent(
            "osv_preview_result",
            mapOf("result_video_length" to eventDuration)
        )
    }

    override fun onDestroyView() {
        // Stops playback before super tears down the view.
        playerManager.stop()
        super.onDestroyView()
    }

    override fun onPause() {
        // Paused before super, so playback halts as the fragment leaves the foreground.
        playerManager.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("DetailVideo_PreviewResult")
        // Runs on every resume, the first one included, right after the screen view is logged. It
        // pairs with the pause in onPause.
        playerManager.restart()
    }
}

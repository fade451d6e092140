/*
 * Plays one of the user's saved videos. The view model's videoState flow feeds
 * VideoDetailCollector, and its refreshAction flow pops this page when it emits true. The injected
 * player manager sends readiness and progress to the progress indicator. The player is paused on
 * pause, restarted on resume and stopped when the view is destroyed. Back, delete and share taps
 * all go to onClickListener, which branches on the view id.
 */
package com.veltelix.pirates.guess.filter.presentation.page.video_detail

import android.view.View
import base.LifecycleOwnerHolder
import com.veltelix.pirates.guess.filter.R
import databinding.MyVideoDetailBinding
import app.filter.ui.PopupFragment
import app.fragment.addBackPressedCallback
import app.fragment.collectFlowInViewLifecycle
import app.fragment.logEvent
import app.fragment.logScreenView
import app.fragment.popBackStack
import app.fragment.shareFile
import org.koin.android.ext.android.inject
import app.inject.DispatchingLambda
import app.video.detail.VideoDetailLazyProvider
import app.mediacache.VideoPlayerManager
import app.util2.setOnViewClick
import app.util.DispatchRunnable
import app.video.detail.MyVideoDetailViewModel
import app.video.detail.VideoDetailCollector

class MyVideoDetailFragment : LifecycleOwnerHolder<MyVideoDetailBinding>() {

    /**
     * No synchronisation is used, so the view model must first be read from one thread; the cast
     * fails if the dispatcher returns any other type.
     */
    private val viewModel: MyVideoDetailViewModel by lazy(LazyThreadSafetyMode.NONE) { DispatchingLambda(7, this, VideoDetailLazyProvider(this)).invoke() as MyVideoDetailViewModel }

    val playerController: VideoPlayerManager by inject()

    override fun createBinding(): MyVideoDetailBinding {
        return MyVideoDetailBinding.inflate(layoutInflater)
    }

    override fun observeState() {
        // Once loaded, the video plays in the card (VideoDetailCollector).
        collectFlowInViewLifecycle(viewModel.videoState, VideoDetailCollector(this)::collect)
        collectFlowInViewLifecycle(viewModel.refreshAction) {
            if (it) popBackStack(null)
        }
    }

    override fun setupViews() {
        // Safe calls on binding make a late callback after the view is gone do nothing.
        playerController.onReady = {
            binding?.progress?.hide()
        }
        playerController.onProgress = { progress: Int ->
            binding?.progress?.setProgressCompat(progress, true)
        }
        addBackPressedCallback {
            popBackStack(null)
        }

        binding.backButton.setOnViewClick(::onClickListener)
        binding.deleteButton.setOnViewClick(::onClickListener)
        binding.shareLayout.setOnViewClick(::onClickListener)

        logEvent("osv_detailed_my_video", null)
    }

    fun onClickListener(view: View) {
        when (view.id) {
            R.id.back_button -> {
                DispatchRunnable(this, 4).run()
            }
            R.id.delete_button -> {
                // Playback is paused first so the video does not keep playing behind the delete
                // popup.
                playerController.pause()
                val popup = PopupFragment()
                popup.show(childFragmentManager, popup.tag)
                logEvent("click_delete_my_video", null)
            }
            R.id.share_layout -> {
                // Before the video state has loaded, the value is null, so the tap shares nothing
                // and logs no event.
                viewModel.videoState.value?.let {
                    shareFile(it.path)
                    logEvent("click_share_my_video", null)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The player is stopped before the base class tears down the view it plays into.
        playerController.stop()
        super.onDestroyView()
    }

    override fun onPause() {
        playerController.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("MyVideo_DetailVideo")
        // This also runs on the first resume, so playback restarts every time the page returns to
        // the front.
        playerController.restart()
    }
}

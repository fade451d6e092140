package com.veltelix.pirates.guess.filter.presentation.page.video_detail

import android.view.View
import base.LifecycleOwnerHolder
import com.veltelix.pirates.guess.filter.R
import databinding.MyVideoDetailBinding
import app.filter.ui.PopupFragment
import ext.addBackPressedCallback
import ext.collectFlowInFragment
import ext.collectFlowInViewLifecycle
import ext.logEvent
import ext.logScreenView
import ext.popBackStack
import ext.shareFile
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.mediacache.VideoPlayerManager
import util.setOnViewClick
import app.video.detail.MyVideoDetailViewModel

class MyVideoDetailFragment : LifecycleOwnerHolder<MyVideoDetailBinding>() {

    private val viewModel: MyVideoDetailViewModel by viewModel()

    val playerController: VideoPlayerManager by inject()

    override fun createBinding(): MyVideoDetailBinding {
        return MyVideoDetailBinding.inflate(layoutInflater)
    }

    override fun observeState() {
        collectFlowInViewLifecycle(viewModel.vitem) {
            // A null item is skipped, so playback starts only once the item has a path.
            val value = it ?: return@collectFlowInViewLifecycle
            playerController.prepareAndPlay(
                value.path,
                true
            )
        }
        collectFlowInFragment(viewModel.vstate) {
            // A true value closes the screen.
            if (it) popBackStack(null)
        }
    }

    override fun setupViews() {
        // These player callbacks use binding?. because they may fire when no view is bound. A !!
        // here could crash.
        playerController.onReady = {
            binding?.progress?.hide()
        }
        playerController.onProgress = { progress: Int ->
            binding?.progress?.setProgressCompat(progress, true)
        }
        addBackPressedCallback {
            popBackStack(null)
        }

        binding!!.backButton.setOnViewClick(::onClickListener)
        binding!!.deleteButton.setOnViewClick(::onClickListener)
        binding!!.shareLayout.setOnViewClick(::onClickListener)

        logEvent("osv_detailed_my_video", null)
    }

    private fun onClickListener(view: View) {
        when (view.id) {
            R.id.back_button -> {
                logEvent("click_back_my_video", null)
                popBackStack(null)
            }
            R.id.delete_button -> {
                // Paused before the popup opens so the video does not keep playing behind it.
                playerController.pause()
                val popup = PopupFragment()
                popup.show(childFragmentManager, popup.tag)
                logEvent("click_delete_my_video", null)
            }
            R.id.share_layout -> {
                // Sharing does nothing until an item has loaded.
                viewModel.vitem.value?.let {
                    shareFile(it.path)
                    logEvent("click_share_my_video", null)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Playback is stopped before the base view teardown runs, while the binding still exists.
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
        // Paired with pause() in onPause. It runs on every resume, including the first.
        playerController.restart()
    }
}

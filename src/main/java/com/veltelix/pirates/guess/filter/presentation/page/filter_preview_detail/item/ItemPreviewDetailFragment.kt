/*
 * One page of the preview pager: it shows the selected item's counts, caption and hashtag, and
 * plays the item's preview video. Playback follows the view model's eventFlow: UrlChanged prepares
 * and plays a URL through VideoPlayerManager, and StopPlayer stops it. The player pauses in
 * onPause and stops in onDestroyView. In onResume it either restarts the existing player or asks
 * the view model to resume. The play button checks camera and microphone access through
 * FaceDetector and passes the answer to PreviewPermissionCoroutine.
 */
package com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.item

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import app.data.FaceDetector
import com.veltelix.pirates.guess.filter.presentation.custom.ControlButtonView
import filter.preview.FilterDetailViewModel
import app.filter.ItemPreviewDetailFragmentArgs
import app.mediacache.VideoPlayerManager
import app.fragment.collectFlowInViewLifecycle
import app.fragment.launchInViewLifecycle
import app.util2.gone
import app.util2.setOnClick
import app.util2.show
import app.databinding.PlatformItemBinding
import app.base.LifecycleOwnerHolder
import filter.preview.PreviewPermissionCoroutine
import filter.preview.resume
import kotlinx.coroutines.flow.filterNotNull
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ItemPreviewDetailFragment : LifecycleOwnerHolder<PlatformItemBinding>() {
    val args by navArgs<ItemPreviewDetailFragmentArgs>()

    /** Whether camera and microphone may be used ("Try now" asks it). */
    @JvmField
    val lazyHolder: Lazy<FaceDetector> = inject()

    private val detailViewModel by viewModel<FilterDetailViewModel>()

    /**
     * Built on first access in setupViews; requireContext needs the fragment attached.
     */
    private val playerController by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = { VideoPlayerManager(requireContext()) }
    )

    private val lazyPlayerHolder = lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = { playerController.createPlayer(binding.videoView) }
    )

    /**
     * AndroidX requires registerForActivityResult to be called while the fragment is being
     * created, which is why it is a field initializer.
     */
    @JvmField
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
    }

    override fun createBinding(): PlatformItemBinding {
        return PlatformItemBinding.inflate(layoutInflater)
    }

    override fun applyWindowInsets() { }

    override fun setupViews() {
        // onReady hides the progress bar once playback is ready; onProgress animates it with each
        // reported value.
        playerController.onReady = {
            binding.progressBar.gone()
        }
        playerController.onProgress = {
            binding.progressBar.setProgress(it, true)
        }
        binding.playButton.setOnClick {
            previewVideo()
        }
    }

    /** "Try now": goes on with this preview's filter when camera and microphone may be used, else asks for them. */
    private fun previewVideo() = launchInViewLifecycle {
        // inject() resolves the FaceDetector on first access, so the first tap builds it; its
        // hasPermissions result is passed as the Boolean argument.
        @Suppress("UNCHECKED_CAST")
        (PreviewPermissionCoroutine(this@ItemPreviewDetailFragment, null) as suspend (Boolean) -> Unit)(lazyHolder.value.hasPermissions())
    }

    /** Plays the preview's video in the page, looping; a tap on tapView pauses or goes on. */
    private fun prepareVideo(url: String, tapView: View) {
        // Runs for every UrlChanged event, so each new URL gets createPlayer on the same videoView
        // before playUrl.
        playerController.createPlayer(binding.videoView)
        playerController.playUrl(url)
        tapView.setOnClick {
            // Toggles on the player's current state: while playing it pauses, otherwise it calls
            // restart.
            if (playerController.player.isPlaying) playerController.pause() else playerController.restart()
        }
    }

    override fun observeState() {
        collectFlowInViewLifecycle(detailViewModel.selectedItemFlow.filterNotNull()) {
            binding.viewedView.text = it.credit
            binding.loveView.text = it.heart
            binding.nameView.text = it.caption
            binding.subNameView.apply {
                // isBlank already covers the empty case; a hashtag of "" or "  " hides the line,
                // while "#fun" shows it.
                if (it.hashtag.isEmpty() || it.hashtag.isBlank()) {
                    gone()
                } else {
                    show()
                    text = it.hashtag
                }
            }
            // Set on every item emission, so a new selection puts the button back in Preview mode.
            binding.playButton.playMode = ControlButtonView.PlayMode.Preview
        }
        collectFlowInViewLifecycle(detailViewModel.eventFlow) {
            when(it) {
                FilterDetailViewModel.Event.StopPlayer -> {
                    playerController.stop()
                }
                is FilterDetailViewModel.Event.UrlChanged -> {
                    prepareVideo(it.url, binding.clickCapture)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is a lazy field of the fragment, so it still exists here and can be
        // stopped after the view is gone.
        playerController.stop()
    }

    override fun onPause() {
        super.onPause()
        // The player is paused rather than stopped, so onResume's restart branch can pick it up
        // again.
        playerController.pause()
    }

    override fun onResume() {
        super.onResume()
        // Reuse an existing player, otherwise let the view model load the item again
        if (playerController.hasPlayer()) {
            playerController.restart()
        } else {
            detailViewModel.resume()
        }
    }
}

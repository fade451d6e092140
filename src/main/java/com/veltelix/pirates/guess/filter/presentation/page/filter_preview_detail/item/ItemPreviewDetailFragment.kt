package com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.item

import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import com.veltelix.pirates.guess.filter.presentation.custom.ControlButtonView
import filter.preview.FilterDetailViewModel
import app.filter.ItemPreviewDetailFragmentArgs
import app.mediacache.VideoPlayerManager
import app.fragment.collectFlowInFragment
import app.fragment.collectFlowInViewLifecycle
import app.util2.setOnClick
import app.databinding.PlatformItemBinding
import app.base.LifecycleOwnerHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class ItemPreviewDetailFragment : LifecycleOwnerHolder<PlatformItemBinding>() {
    private val args by navArgs<ItemPreviewDetailFragmentArgs>()

    private val lazyHolder = lazy {
        preview(args)
    }

    private val detailViewModel by viewModel<FilterDetailViewModel>()

    /**
     * Built on first access in setupViews; requireContext needs the fragment attached. The
     * initializer reads activityResultLauncher, declared below, which works because it runs only
     * after construction.
     */
    private val playerController by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = { VideoPlayerManager(requireContext(), activityResultLauncher) }
    )

    /**
     * Reads binding, so it must first be accessed while the view exists.
     */
    private val lazyPlayerHolder = lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = { playerController.createPlayer(binding.videoView) }
    )

    /**
     * As a property initializer this registers during construction, which the Activity Result API
     * requires before the fragment is created.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    override fun createBinding(): PlatformItemBinding {
        return PlatformItemBinding.inflate(layoutInflater)
    }

    override fun applyWindowInsets() { }

    override fun setupViews() {
        playerController.onReady = {
            binding.progressBar.gone()
        }
        playerController.onProgress = {
            binding.progressBar.setProgress(it, true)
        }
        binding.playButton.setOnClick {
            previewVideo(args)
        }
    }

    override fun observeState() {
        collectFlowInViewLifecycle(detailViewModel.selectedItemFlow) {
            binding.viewedView.text = "${it.viewed}"
            binding.loveView.text = "${it.loved}"
            binding.nameView.text = it.name
            binding.subNameView.apply {
                // isBlank also covers the empty case, so whitespace-only descriptions hide the
                // subtitle too.
                if (it.description.isEmpty() || it.description.isBlank()) {
                    gone()
                } else {
                    visible()
                    text = it.description
                }
            }
            binding.playButton.playMode = ControlButtonView.PlayMode.Preview
        }
        // Unlike the item flow above, events are collected on the fragment's lifecycle rather than
        // the view's.
        collectFlowInFragment(detailViewModel.eventFlow) {
            when(it) {
                FilterDetailViewModel.Event.StopPlayer -> {
                    playerController.stop()
                }
                is FilterDetailViewModel.Event.UrlChanged -> {
                    prepareVideo("", "", binding.clickCapture) {

                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback stops when the view goes, even though the fragment itself may remain.
        playerController.stop()
    }

    override fun onPause() {
        super.onPause()
        // Paused here so onResume can restart an existing player instead of reloading the item.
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

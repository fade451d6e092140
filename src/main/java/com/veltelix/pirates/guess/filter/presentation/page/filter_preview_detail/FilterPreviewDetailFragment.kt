/*
 * Shows filter previews in a horizontal pager with ad pages mixed in, plus a banner or native ad.
 * The view model's filtersFlow is collected for the view's lifecycle, and each list goes to
 * FilterPreviewListUpdater, which fills the adapter created in setupViews. System back and the
 * back button both call navigateBack. navigateBack pops the navigation stack after a full-screen
 * ad step and logs which preview was on screen.
 */
package com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail

import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.AsyncListDiffer
import app.filter.detail.FilterPreviewDetailFragmentArgs
import app.filter.detail.FilterPreviewListUpdater
import app.filter.detail.FilterPreviewDetailViewModel
import app.filter.paging.PageChangeDispatcher
import app.fragment.addBackPressedCallback
import app.fragment.collectFlowInViewLifecycle
import app.fragment.logEvent
import app.fragment.logScreenView
import app.fragment.runAfterAdLoad
import app.fragment.showAdOrFallback
import app.language.selector.PreviewPagerAdapter
import app.util2.setOnClick
import app.databinding.FilterPreviewDetailBinding
import app.insets.DetailInsetsListener
import app.base.LifecycleOwnerHolder
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterPreviewDetailFragment : LifecycleOwnerHolder<FilterPreviewDetailBinding>() {

    val viewModel by viewModel<FilterPreviewDetailViewModel>()
    private val args by navArgs<FilterPreviewDetailFragmentArgs>()
    private val navController by lazy { findNavController() }
    /**
     * Starts at -1, which is outside every page index.
     */
    var selectedPosition = -1

    /**
     * Created in setupViews; navigateBack reads its data, so navigateBack must not run before
     * setupViews.
     */
    lateinit var _pagerAdapter: PreviewPagerAdapter

    override fun createBinding(): FilterPreviewDetailBinding {
        return FilterPreviewDetailBinding.inflate(layoutInflater)
    }

    override fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.pagerContainer, DetailInsetsListener(2))
    }

    override fun setupViews() {
        _pagerAdapter = PreviewPagerAdapter(this)
        binding.pager.apply {
            adapter = _pagerAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
            registerOnPageChangeCallback(PageChangeDispatcher(this@FilterPreviewDetailFragment, 1))
        }
        // System back and the back button share navigateBack, so both go through the ad step and
        // log the event.
        addBackPressedCallback {
            navigateBack()
        }
        binding.backButton.setOnClick {
            navigateBack()
        }
        val adView = binding.bannerContainer
        showAdOrFallback("banner_list", "native_preview", adView, binding.adContainer)
    }

    override fun observeState() {
        collectFlowInViewLifecycle(viewModel.filtersFlow) {
            // The updater adds the ad pages, submits the list and then puts the pager on the view
            // model's position (moved past the ad pages before it).
            FilterPreviewListUpdater(this).update(it)
        }
    }

    override fun onResume() {
        super.onResume()
        logScreenView("DetailVideo_PreviewTrending")
    }

    fun navigateBack() {
        // The pop is passed in as a callback; the logging below runs in this same call and does
        // not wait for it.
        runAfterAdLoad("full_back_home") {
            navController.popBackStack()
        }
        val currentPosition = binding.pager.currentItem
        @Suppress("UNCHECKED_CAST")
        val previews = (_pagerAdapter.data as AsyncListDiffer<FilterPreview>).currentList
        // Skips logging when the list is shorter than the pager index, for example an empty list
        // while currentItem is 0.
        if (currentPosition >= previews.size) return
        val filter = previews[currentPosition]

        // Pages without a tracking id are reported as ads
        val videoId = if (filter.tracking.isEmpty()) "ads" else filter.tracking

        val params = mapOf(
            "video_id" to videoId
        )

        logEvent("click_back_preview", params)
    }
}

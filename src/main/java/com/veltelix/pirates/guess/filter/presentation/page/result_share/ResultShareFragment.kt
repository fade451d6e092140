/*
 * Shows the share screen for a saved video. The navigation arguments supply the result path and
 * the filter id: the path loads the thumbnail, and every SharePlatform entry is laid out in one
 * grid row whose taps go through the adapter's dispatcher. The system back callback and the
 * toolbar button both run navigateBack, while the home button pops straight to the home
 * destination. setupViews also requests the share ads and logs an event, and onResume logs the
 * screen view on every return.
 */
package com.veltelix.pirates.guess.filter.presentation.page.result_share

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.filter.FilterEventDispatcher
import app.fragment.addBackPressedCallback
import app.fragment.logEvent
import app.fragment.logScreenView
import app.fragment.popBackStack
import app.fragment.showAdOrFallback
import app.util2.load
import app.util2.setOnClick
import base.LifecycleOwnerHolder
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.SharePlatform
import databinding.ResultShareBinding
import resultshare.PlatformListAdapter
import resultshare.ResultShareActions
import resultshare.ResultShareArgs

class ResultShareFragment : LifecycleOwnerHolder<ResultShareBinding>() {

    /**
     * Reads the navigation arguments on first access, so the fragment's arguments bundle must be
     * set before the two lazy values below are read.
     */
    private val viewModel: ResultShareArgs by navArgs()
    /** The saved video's path, shared on a platform tap (FilterEventDispatcher 16). */
    val shareUrl = lazy {
        viewModel.resultPath
    }

    /** The filter of the video, for recording again after back (ResultShareActions 1). */
    val lazyHelper = lazy {
        viewModel.filterId
    }

    /**
     * Built once per fragment instance, so the same adapter is reattached if the view is
     * recreated.
     */
    private val adapter by lazy {
        PlatformListAdapter(
            FilterEventDispatcher(1, this, ResultShareFragment::class.java, "onPlatformClick", "onPlatformClick(Lcom/veltelix/pirates/guess/filter/domain/model/SharePlatform;)V", 0, 16)
        )
    }

    override fun createBinding(): ResultShareBinding {
        return ResultShareBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding.toolbar.title.text = getString(R.string.label_share_cap)
        binding.imageThumbnail.load(shareUrl.value)
        val platforms = SharePlatform.entries
        // The span count equals the entry count, so with four platforms there are four columns in
        // one row; SharePlatform needs at least one entry, because GridLayoutManager rejects a
        // span count below one.
        binding.recyclerPlatforms.layoutManager = GridLayoutManager(requireContext(), platforms.size)
        binding.recyclerPlatforms.adapter = adapter
        adapter.submitList(platforms)
        addBackPressedCallback {
            navigateBack()
        }
        binding.toolbar.button.setOnClick(::navigateBack)
        // Pops back to the home screen rather than one step back.
        binding.buttonHome.setOnClick {
            popBackStack(
                R.id.homeFragment
            )
        }
        showAdOrFallback(
            "banner_share",
            "native_share",
            binding.layoutBanner,
            binding.nativeAdView
        )
        logEvent("osv_share_result", null)
    }

    /**
     * Both back paths share this method, so the system back and the toolbar button behave the same
     * way.
     */
    private fun navigateBack() {
        // Back records again with the same filter, after the "full_back_share" ad step.
        ResultShareActions(this, 0).run()
    }

    override fun onResume() {
        super.onResume()
        // Logged in onResume rather than setupViews, so it fires again each time the screen comes
        // back to the front.
        logScreenView("DetailVideo_ShareVideo")
    }
}

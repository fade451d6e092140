package com.veltelix.pirates.guess.filter.presentation.page.result_share

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import base.LifecycleOwnerHolder
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.SharePlatform
import databinding.ResultShareBinding
import ext.addBackPressedCallback
import ext.adsLoader2
import ext.logEvent
import ext.logScreenView
import ext.popBackStack
import resultshare.PlatformListAdapter
import resultshare.ResultShareActions
import resultshare.ResultShareArgs
import util.load
import util.setOnClick

class ResultShareFragment : LifecycleOwnerHolder<ResultShareBinding>() {

    private val viewModel: ResultShareArgs by navArgs()
    private val shareUrl by lazy {
        viewModel.path
    }

    /**
     * Built lazily, so it is first created on the first platform tap, with the share path from the
     * navigation arguments.
     */
    private val lazyHelper by lazy {
        ResultShareActions(this, shareUrl)
    }

    private val adapter by lazy {
        PlatformListAdapter {
            lazyHelper.handlePlatformShare(it)
        }
    }

    override fun createBinding(): ResultShareBinding {
        return ResultShareBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding!!.toolbar.textTitle.text = getString(R.string.label_share_cap)
        binding!!.imageThumbnail.load(shareUrl)
        val platforms = SharePlatform.entries
        // One grid column per platform keeps every platform in a single row. An empty entry list
        // would give a span count of 0, which GridLayoutManager rejects.
        binding!!.recyclerPlatforms.layoutManager = GridLayoutManager(requireContext(), platforms.size)
        binding!!.recyclerPlatforms.adapter = adapter
        adapter.submit(platforms)
        addBackPressedCallback {
            navigateBack()
        }
        binding!!.toolbar.buttonBack.setOnClick(::navigateBack)
        // Pops back to mainFragment rather than one step back.
        binding!!.buttonHome.setOnClick {
            popBackStack(
                R.id.mainFragment
            )
        }
        adsLoader2(
            "banner_share",
            "native_share",
            binding!!.layoutBanner,
            binding!!.nativeAdView
        )
        logEvent("osv_share_result", null)
    }

    private fun navigateBack() {
        popBackStack(null)
    }

    override fun onResume() {
        super.onResume()
        logScreenView("DetailVideo_ShareVideo")
    }
}

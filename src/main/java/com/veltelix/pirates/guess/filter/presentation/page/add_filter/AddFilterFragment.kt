/*
 * Lets the user pick a filter from a three-column grid and confirm it. The view model's state list
 * feeds the adapter. Each view model event closes the screen, either returning a `Bundle` under
 * "request_filter_update" or popping with nothing. Back and the toolbar X compare the view model's
 * current filter id with the id taken when the screen opened. If they match, the screen closes
 * directly; otherwise a choice dialog is shown. `filterId` and `adapter` come from
 * `FilterSelectionProvider` invoked with 0 and 1, cast to `String` and `FilterAdapter`.
 */
package com.veltelix.pirates.guess.filter.presentation.page.add_filter

import android.os.Bundle
import app.filter.AddFilterFragmentArgs
import app.filter.FilterAdapter
import app.filter.FilterDetailViewModel
import app.filter.FilterSelectionProvider
import app.filter.confirmSelectedFilter
import app.filter.ui.ApplyChoiceFragment

import app.fragment.addBackPressedCallback
import app.fragment.collectFlowInViewLifecycle
import app.fragment.logEvent
import app.fragment.logScreenView
import app.fragment.navigateUpWithResult
import app.fragment.popBackStack
import app.fragment.showNativeAd

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import app.util2.onClick

import base.LifecycleOwnerHolder

import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter

import databinding.FragmentAddFilterBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class AddFilterFragment : LifecycleOwnerHolder<FragmentAddFilterBinding>() {

    val args = navArgs<AddFilterFragmentArgs>()
    /**
     * Resolved once on first use and then fixed; the back check treats this as the unchanged
     * selection. A result of another type throws `ClassCastException`.
     */
    private val filterId: String by lazy { FilterSelectionProvider(this, 0).invoke() as String }
    val viewModel: FilterDetailViewModel by viewModel()
    private val adapter: FilterAdapter by lazy { FilterSelectionProvider(this, 1).invoke() as FilterAdapter }

    override fun inflateBinding(): FragmentAddFilterBinding =
        FragmentAddFilterBinding.inflate(layoutInflater)

    override fun initObservers() {
        // The state flow is cast unchecked to a list of `Filter` before being handed to the
        // adapter.
        @Suppress("UNCHECKED_CAST")
        collectFlowInViewLifecycle(viewModel.state) { adapter.submitList(it as List<Filter>) }
        // Each event leaves the screen: with the chosen filter handed to the camera, or with
        // nothing.
        collectFlowInViewLifecycle(viewModel.events) {
            if (it is Bundle) navigateUpWithResult(it, "request_filter_update") else popBackStack()
        }
    }

    override fun initViews() {
        with(binding) {
            layoutToolbar.tvTitle.text = getString(R.string.others_filter)
            rcvFilter.layoutManager = GridLayoutManager(requireContext(), 3)
            rcvFilter.adapter = adapter
            // System back and the toolbar back icon share one check, so either can show the
            // dialog.
            addBackPressedCallback { checkAndShowConfirmDialog() }
            layoutToolbar.ivBack.onClick(::checkAndShowConfirmDialog)
            // Confirming only notifies the view model; leaving the screen happens when its event
            // arrives in the events collector.
            layoutToolbar.ivConfirm.onClick(::confirmSelectedFilter)
            showNativeAd(nativeAdView, "native_add_filter")
        }
        logEvent("osv_add_other_filter", null)
    }

    fun checkAndShowConfirmDialog() {
        // The click is logged in both branches, whether the screen closes at once or the dialog
        // opens.
        if (viewModel.currentFilterId == filterId) {
            popBackStack(null)
        } else {
            val dialog = ApplyChoiceFragment()
            // A fragment's tag is still null before it is added, so the dialog is shown without a
            // tag.
            dialog.show(childFragmentManager, dialog.tag)
        }
        logEvent("click_x_other_filter", null)
    }

    private fun confirmSelectedFilter() {
        viewModel.confirmSelectedFilter()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the dialog or from the background.
        logScreenView("DetailVideo_OtherFilter")
    }

}

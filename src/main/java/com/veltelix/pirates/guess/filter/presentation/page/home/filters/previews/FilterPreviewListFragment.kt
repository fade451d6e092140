/*
 * Shows filter previews in a two-column grid and keeps the grid in step with the view model's
 * filtered list. setupViews attaches the adapter and observeData pushes each new list into it. The
 * adapter is built lazily, so both methods reach the same instance whichever runs first.
 * createBinding inflates the layout and fails early if the recycler is absent.
 */
package com.veltelix.pirates.guess.filter.presentation.page.home.filters.previews

import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.CameraPreviewFunctionRef
import app.filters.tabs.FiltersViewModel
import app.fragment.collectFlowInViewLifecycle
import base.BaseFragment
import com.veltelix.pirates.guess.filter.R
import databinding.FilterPreviewListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import previews.FilterPreviewAdapter
import previews.FilterPreviewViewModel

class FilterPreviewListFragment : BaseFragment<FilterPreviewListBinding>() {

    private val viewModel: FilterPreviewViewModel by viewModel()

    // Resolved against the parent fragment so the state is shared with it
    private val sharedViewModel: FiltersViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Built on first access, so setupViews and observeData share one adapter.
     */
    private val previewAdapter by lazy { FilterPreviewAdapter(CameraPreviewFunctionRef(4, this)) }

    override fun observeData() {
        collectFlowInViewLifecycle(viewModel.filteredList) { list ->
            previewAdapter.submitList(list)
        }
    }

    override fun setupViews() {
        // A span count of 2 lays out two previews per row, so five previews fill rows of 2, 2 and
        // 1.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = previewAdapter
    }

    override fun createBinding(): FilterPreviewListBinding {
        // Inflated without a parent. The root must be a FrameLayout or the cast below throws, and
        // a missing recycler throws a NullPointerException that names its resource.
        val view = layoutInflater.inflate(R.layout.fragment_filter_preview_list, null, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.filterPreviewRecycler)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.filterPreviewRecycler)
            )
        return FilterPreviewListBinding(view as FrameLayout, recyclerView)
    }

    override fun onDestroyBinding() {
    }
}

package com.veltelix.pirates.guess.filter.presentation.page.home.library

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.fragment.collectFlowInViewLifecycle
import app.fragment.logEvent
import app.fragment.logScreenView
import app.filter.ui.SwitchInvoker
import base.BaseFragment
import databinding.LibraryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import videolibrary.LibraryUpdateContinuation
import videolibrary.VideoGroupAdapter
import videolibrary.VideoLibraryViewModel

class LibraryFragment : BaseFragment<LibraryBinding>() {

    private val viewModel: VideoLibraryViewModel by viewModel()

    /** The month groups' adapter; a tapped video opens its detail (FilterEventDispatcher 11). */
    val libraryAdapter = lazy { SwitchInvoker(this, 6).invoke() as VideoGroupAdapter }

    override fun observeData() {
        collectFlowInViewLifecycle(viewModel.videoGroups, LibraryUpdateContinuation(this)::invoke)
    }

    override fun setupViews() {
        binding.recyclerView.adapter = libraryAdapter.value
        // Logged on each view setup; the screen view below is logged on every resume instead.
        logEvent("osv_my_videos", null)
    }

    override fun createBinding(): LibraryBinding {
        val view = layoutInflater.inflate(2131558584, null, false)
        // Holds the id being checked, so the exception at the end names the first missing view.
        var id = 2131362180
        // Every listed view must exist, in this order, though only the group and the RecyclerView
        // are kept in the binding.
        if (ViewBindings.findChildViewById<TextView>(view, 2131362180) != null) {
            id = 2131362181
            if (ViewBindings.findChildViewById<Guideline>(view, 2131362181) != null) {
                id = 2131362182
                val group = ViewBindings.findChildViewById<Group>(view, 2131362182)
                if (group != null) {
                    id = 2131362183
                    if (ViewBindings.findChildViewById<Guideline>(view, 2131362183) != null) {
                        id = 2131362184
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131362184) != null) {
                            id = 2131362185
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362185) != null) {
                                id = 2131363125
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363125)
                                if (recyclerView != null) {
                                    // The root must be a ConstraintLayout or this cast throws.
                                    return LibraryBinding(view as ConstraintLayout, group, recyclerView)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyBinding() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens.
        logScreenView("MyVideo_List")
    }
}

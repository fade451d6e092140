/*
 * Shows the video library as grouped items from the view model and records analytics for the
 * screen. observeData hands each videoGroups emission to a LibraryUpdateContinuation bound to this
 * fragment. setupViews attaches the adapter that libraryAdapter builds on demand. An event is
 * logged each time the views are set up, and a screen view is logged on each resume.
 */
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
import com.veltelix.pirates.guess.filter.R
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
        // Reading value here builds the adapter on the first setup.
        binding.recyclerView.adapter = libraryAdapter.value
        logEvent("osv_my_videos", null)
    }

    override fun createBinding(): LibraryBinding {
        val view = layoutInflater.inflate(R.layout.fragment_library, null, false)
        // id always names the view being checked, so when a lookup returns null the chain falls
        // through to the throw with that id. For example, a missing libraryEmptyImage is reported
        // by name. Only the group and the recycler are kept; the other views are only checked for
        // presence.
        var id = R.id.libraryEmptyDescription
        if (ViewBindings.findChildViewById<TextView>(view, R.id.libraryEmptyDescription) != null) {
            id = R.id.libraryEmptyEndGuide
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.libraryEmptyEndGuide) != null) {
                id = R.id.libraryEmptyGroup
                val group = ViewBindings.findChildViewById<Group>(view, R.id.libraryEmptyGroup)
                if (group != null) {
                    id = R.id.libraryEmptyGuideTop
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.libraryEmptyGuideTop) != null) {
                        id = R.id.libraryEmptyImage
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.libraryEmptyImage) != null) {
                            id = R.id.libraryEmptyTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.libraryEmptyTitle) != null) {
                                id = R.id.libraryRecycler
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.libraryRecycler)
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyBinding() {
    }

    override fun onResume() {
        super.onResume()
        // Logged after super.onResume on every return to the screen, unlike the setup event, which
        // is logged once per view.
        logScreenView("MyVideo_List")
    }
}

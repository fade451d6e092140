/*
 * Shows filter categories as tabs over a pager and builds the tabs each time the view model emits
 * a category list. A tab listener and a page-change dispatcher share the view setup, and the tab
 * listener gets a first-time flag. It also shows a native ad and logs an event at setup and a
 * screen view on each resume.
 */
package com.veltelix.pirates.guess.filter.presentation.page.home.filters

import app.base.LifecycleOwnerHolder
import app.databinding.FiltersBinding
import app.filter.paging.PageChangeDispatcher
import app.filters.tabs.CategoryPagerAdapter
import app.filters.tabs.CategoryTabListener
import app.filters.tabs.FiltersViewModel
import app.filters.tabs.setupCategoryTabs
import app.fragment.collectFlowInViewLifecycle
import app.fragment.logEvent
import app.fragment.logScreenView
import app.fragment.showNativeAd
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

class FiltersFragment : LifecycleOwnerHolder<FiltersBinding>() {

    var tabAdapter: CategoryPagerAdapter? = null
    val viewModel: FiltersViewModel by viewModel()

    override fun setupListeners() {}

    override fun createBinding() = FiltersBinding.inflate(layoutInflater)

    override fun observeState() {
        collectFlowInViewLifecycle(viewModel.categories) { setupCategoryTabs(it) }
    }

    override fun setupViews() {
        // A BooleanRef lets the tab listener read and flip one flag shared by reference. It starts
        // true and is recreated on every setupViews call.
        val isFirstTimeSetup = Ref.BooleanRef().apply { element = true }
        with(binding) {
            tabs.addOnTabSelectedListener(CategoryTabListener(isFirstTimeSetup, this@FiltersFragment))
            this.pager.registerOnPageChangeCallback(PageChangeDispatcher(this@FiltersFragment, 4))
        }
        showNativeAd(binding.adView, "native_home_1")
        // Logged once per view setup, while the screen view below is logged on every resume.
        logEvent("osv_home", null)
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Home_ListFeatures")
    }
}

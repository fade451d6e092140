/*
 * Runs a paged walkthrough whose pager shows every Guideline entry, and whose title view acts as a
 * next/start button. The view model drives the screen: its timer goes to PageChangeHandler, its
 * navigation events lead to the filter screen, and the events from GuidelinePageCollector go
 * through GuidelineUiUpdater. updateNextButton renders the button's three looks. onResume uses two
 * flags. One is a pending reload set when the permission request returns, and that reload runs
 * only once the detector reports ready. The other skips the title update on the first resume only.
 */
package com.veltelix.pirates.guess.filter.presentation.page.guideline

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.base.LifecycleOwnerHolder
import app.data.FaceDetector
import app.databinding.GuidelineBinding
import app.fragment.collectFlowInViewLifecycle
import app.fragment.launchInViewLifecycle
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.Guideline
import guideline.GuidelineAdapter
import guideline.GuidelineFragmentArgs
import guideline.GuidelineLoadTask
import guideline.GuidelinePageCollector
import guideline.GuidelineTitleUpdater
import guideline.GuidelineUiUpdater
import guideline.GuidelineViewModel
import guideline.NavigateToFilter
import guideline.PageChangeHandler
import guideline.guidelineAdapterFactory
import guideline.handleNextButtonAction
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuidelineFragment : LifecycleOwnerHolder<GuidelineBinding>() {

    val args by navArgs<GuidelineFragmentArgs>()
    val pageChangeHandler by lazy { PageChangeHandler(this) }

    val viewModel: GuidelineViewModel by viewModel()

    private val adapter: GuidelineAdapter by lazy(guidelineAdapterFactory)
    val adsConfigLazy: FaceDetector by inject()

    /**
     * Stays true until the first onResume clears it, so the title update at the end of onResume
     * runs only from the second resume onward.
     */
    var skipFirstResume = true
    /**
     * Set only by the permission result callback and cleared on the next onResume, whether or not
     * the reload then actually runs.
     */
    var refreshOnResume = false

    // Coming back from the launched screen triggers a reload on the next resume.
    val activityLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { refreshOnResume = true }

    /**
     * Uses GuidelinePageCollector as the producer block. A channelFlow is cold, so the producer
     * starts once per collection, here the single collection begun in observeState.
     */
    val eventFlow = channelFlow(GuidelinePageCollector(this))

    /**
     * Shows the next button as disabled, ready, or counting down the given seconds.
     */
    fun updateNextButton(isEnabled: Boolean, countdown: Int) {
        // Three states: disabled shows the next label, enabled with a countdown of 0 or less shows
        // the start label, and enabled with, e.g., 3 shows the wait text formatted with 3. Only
        // the wait state swaps the background, while the text colour is the same in all three.
        if (!isEnabled) {
            binding.title.text = getString(R.string.guide_next)
            binding.title.setTextColor(resources.getColor(R.color.browse_guide_text, null))
            binding.title.setBackgroundResource(R.drawable.bg_guide_button)
        } else if (countdown <= 0) {
            binding.title.text = getString(R.string.guide_start)
            binding.title.setTextColor(resources.getColor(R.color.browse_guide_text, null))
            binding.title.setBackgroundResource(R.drawable.bg_guide_button)
        } else {
            binding.title.text = getString(R.string.guide_wait, countdown)
            binding.title.setTextColor(resources.getColor(R.color.browse_guide_text, null))
            binding.title.setBackgroundResource(R.drawable.bg_guide_button_wait)
        }
    }

    override fun setupListeners() {}

    override fun createBinding() = GuidelineBinding.inflate(layoutInflater)

    override fun setupViews() {
        with(binding) {
            this.pager.adapter = adapter
            indicator.setViewPager2(this.pager)
            // Each Guideline entry becomes one page, in declaration order, and the indicator
            // follows the pager bound just above.
            adapter.submitList(Guideline.entries)
            ViewClickHelper.setOnClick(this.title, this@GuidelineFragment::handleNextButtonAction)
        }
    }

    override fun observeState() {
        // The three collections run with the view lifecycle. UI events, timer ticks and navigation
        // events are each routed to their own handler.
        collectFlowInViewLifecycle(eventFlow, GuidelineUiUpdater(this)::update)
        collectFlowInViewLifecycle(viewModel.timer, pageChangeHandler::handle)
        collectFlowInViewLifecycle(viewModel.navigationEvent) { NavigateToFilter(this).navigate() }
    }

    /**
     * Reloads the guideline data in the view model.
     */
    fun refreshGuidelines() {
        // Launched in viewModelScope rather than the view lifecycle, so the load keeps running if
        // the view is destroyed before it finishes.
        viewModel.viewModelScope.launch { GuidelineLoadTask(viewModel).run() }
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            // The flag is cleared before the readiness check, so if the detector is not ready the
            // pending reload is dropped, not retried on a later resume.
            refreshOnResume = false
            if (adsConfigLazy.isReady) {
                refreshGuidelines()
            }
        }

        // The reload check above still runs on the first resume; only the title update below is
        // skipped.
        if (skipFirstResume) {
            skipFirstResume = false
            return
        }

        launchInViewLifecycle { GuidelineTitleUpdater(this@GuidelineFragment).update() }
    }
}

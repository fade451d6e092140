/*
 * Hosts a nested NavHost under a bottom navigation bar and keeps a title text in step with the
 * current destination. Menu selections go through NavigationUI, and the fragment registers itself
 * as the destination listener, so title changes come back through onDestinationChanged. The two
 * icons and the settings button navigate directly. Navigation state from NavStateViewModel is
 * collected with the view lifecycle, and an ad slot is filled during setupViews.
 */
package com.veltelix.pirates.guess.filter.presentation.page.home

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.base.LifecycleOwnerHolder
import app.databinding.HomeBinding
import app.fragment.collectFlowInViewLifecycle
import app.fragment.navigateTo
import app.fragment.showAdOrFallback
import app.util2.ViewClickHelper
import app.util2.setOnClick
import com.veltelix.pirates.guess.filter.R
import home.HomeClickAction
import home.NavStateCollector
import home.NavStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : LifecycleOwnerHolder<HomeBinding>(),
    NavController.OnDestinationChangedListener {

    val navState: NavStateViewModel by viewModel()

    override fun createBinding() = HomeBinding.inflate(layoutInflater)

    override fun setupListeners() {
        super.setupListeners()
        // The listener returns the insets untouched, replacing the bottom bar's own default inset
        // handling rather than applying padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNav) { _, insets -> insets }
    }

    override fun observeState() {
        collectFlowInViewLifecycle(navState.state, NavStateCollector(this))
    }

    override fun setupViews() {
        // The cast throws if the navHost container is empty or holds another fragment type.
        val navHost = childFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        val navController = navHost.navController

        // Returning the navigation result leaves the item unselected when the destination cannot
        // be navigated to.
        binding.bottomNav.setOnItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController)
        }
        // Registration also reports the current destination at once, so the title is set without
        // waiting for a change.
        navController.addOnDestinationChangedListener(this)

        ViewClickHelper.setOnClick(binding.navHomeIcon, HomeClickAction.NavigateToHome(this))
        ViewClickHelper.setOnClick(binding.navFilterIcon, HomeClickAction.NavigateToFilter(this))
        binding.settingButton.setOnClick { navigateTo(R.id.settingFragment) }

        showAdOrFallback(
            "banner_home",
            "native_home_2",
            binding.bannerContainer,
            binding.adView,
        )
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        updateTitleForDestination(destination)
    }

    private fun updateTitleForDestination(destination: NavDestination?) {
        // Only these two destinations set the title. Any other destination, such as settings,
        // leaves the previous text in place.
        when (destination?.id) {
            R.id.homeFragment -> binding.titleText.text = getString(R.string.nav_home_title)
            R.id.filtersFragment -> binding.titleText.text = getString(R.string.nav_filter_title)
        }
    }
}

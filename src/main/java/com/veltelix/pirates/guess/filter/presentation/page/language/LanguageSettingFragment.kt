/*
 * Lists the available languages and applies the one the user taps. A tap passes the item's exCode
 * to the view model's updateSelection. The selectedLanguage collector then calls restart for every
 * emission after the first, and uses the languageChanged field to tell them apart. The view also
 * carries a back button, a title and a native ad.
 */
package com.veltelix.pirates.guess.filter.presentation.page.language

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.fragment.collectFlowInViewLifecycle
import app.fragment.showNativeAd
import app.util2.setOnClick
import base.BaseFragment
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.R
import databinding.LanguageSettingBinding
import language.LanguageAdapter
import app.settings.SettingsViewModel
import app.inject.DispatchingLambda
import app.lambda.IndexedLambda

class LanguageSettingFragment : BaseFragment<LanguageSettingBinding>() {
    /**
     * Created on first access with no locking, so it must first be read on a single thread. The
     * cast throws if the produced object is not a SettingsViewModel.
     */
    val viewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) { DispatchingLambda(1, this, IndexedLambda(this, 0)).invoke() as SettingsViewModel }

    private val languageAdapter by lazy {
        // The tap only records the selection; the restart happens when selectedLanguage emits the
        // change.
        LanguageAdapter { item ->
            viewModel.updateSelection(item.exCode)
        }
    }

    override fun createBinding(): LanguageSettingBinding {
        val view = layoutInflater.inflate(R.layout.fragment_language_setting, null, false)
        // id tracks the current lookup, so the exception below names the first missing view.
        // previewToolbar is only checked, not kept in the binding.
        var id = R.id.controlButton
        val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.controlButton)
        if (backButton != null) {
            id = R.id.languageList
            val languageList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.languageList)
            if (languageList != null) {
                id = R.id.previewNativeAd
                val nativeAdView = ViewBindings.findChildViewById<NativeAdView>(view, R.id.previewNativeAd)
                if (nativeAdView != null) {
                    id = R.id.guessTitle
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.guessTitle)
                    if (titleText != null) {
                        id = R.id.previewToolbar
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.previewToolbar) != null) {
                            return LanguageSettingBinding(
                                view as ConstraintLayout,
                                backButton,
                                languageList,
                                nativeAdView,
                                titleText
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun observeData() {
        // Each emitted list replaces the adapter's contents.
        collectFlowInViewLifecycle(viewModel.languages) { list ->
            languageAdapter.submitList(list)
        }

        collectFlowInViewLifecycle(viewModel.selectedLanguage) { _ ->
            // The first emission is the current language; only later ones are real changes
            if (languageChanged) {
                viewModel.restart()
            }
            // Trace: the first emission finds false and only sets the flag. A second emission
            // after a tap finds true and calls restart.
            languageChanged = true
        }
    }

    override fun setupViews() {
        binding!!.titleText.text = getString(R.string.setting_language)
        binding!!.languageList.adapter = languageAdapter
        binding!!.backButton.setOnClick { findNavController().popBackStack() }

        showNativeAd(binding!!.nativeAdView, "native_language")
    }

    /**
     * Starts false and is only ever set to true, by the selectedLanguage collector.
     */
    var languageChanged = false
}

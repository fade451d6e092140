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
import databinding.LanguageSettingBinding
import language.LanguageAdapter
import app.settings.SettingsViewModel
import app.inject.DispatchingLambda
import app.lambda.IndexedLambda

class LanguageSettingFragment : BaseFragment<LanguageSettingBinding>() {
    val viewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) { DispatchingLambda(1, this, IndexedLambda(this, 0)).invoke() as SettingsViewModel }

    private val languageAdapter by lazy {
        // A click only passes the item's exCode to the view model; the adapter itself is not
        // changed here.
        LanguageAdapter { item ->
            viewModel.updateSelection(item.exCode)
        }
    }

    override fun createBinding(): LanguageSettingBinding {
        val view = layoutInflater.inflate(2131558583, null, false)
        // Holds the id being checked, so the exception at the end names the first missing view.
        var id = 2131362024
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362024)
        if (backButton != null) {
            id = 2131362447
            val languageList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362447)
            if (languageList != null) {
                id = 2131362735
                val nativeAdView = ViewBindings.findChildViewById<NativeAdView>(view, 2131362735)
                if (nativeAdView != null) {
                    id = 2131363066
                    val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363066)
                    if (titleText != null) {
                        id = 2131363072
                        // This ConstraintLayout is required to exist but is not kept in the
                        // binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363072) != null) {
                            // The root must be a ConstraintLayout or this cast throws.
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
        collectFlowInViewLifecycle(viewModel.languages) { list ->
            languageAdapter.submitList(list)
        }

        collectFlowInViewLifecycle(viewModel.selectedLanguage) { _ ->
            // The first emission is the current language; only later ones are real changes
            if (languageChanged) {
                // Runs for every emission after the first one seen by this fragment.
                viewModel.restart()
            }
            languageChanged = true
        }
    }

    override fun setupViews() {
        binding!!.titleText.text = getString(2132017710)
        binding!!.languageList.adapter = languageAdapter
        // Back simply pops this screen; a language picked before leaving has already triggered
        // restart.
        binding!!.backButton.setOnClick { findNavController().popBackStack() }

        showNativeAd(binding!!.nativeAdView, "native_language")
    }

    /**
     * Starts false so the first selectedLanguage emission is skipped; it is set true after every
     * emission and never reset here.
     */
    var languageChanged = false
}

// Stand-in for the separate language-onboarding module (not available): its language screen. It
// lists the config's languages (app.language.selector.LanguageAdapter) with the current one checked;
// a row click checks that one. Confirm (app.ads2.ClickDispatcher kind 7) saves the checked one
// (English if none) where MainActivity reads it, then calls openNextScreen.
package com.language_onboard.ui.fragment.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ads2.ClickDispatcher
import app.language.selector.LanguageAdapter
import com.language_onboard.R
import com.language_onboard.data.model.Language
import com.language_onboard.data.model.LanguageSelector
import com.language_onboard.ui.fragment.OnboardingParentFragment
import org.koin.android.ext.android.inject
import prefs.PrefsHolder
import java.util.Locale

abstract class CommonLanguageFragment : Fragment() {
    val languagePrefs: Lazy<PrefsHolder> = inject()
    val languageAdapter: Lazy<LanguageAdapter> = lazy { LanguageAdapter { check(it.language) } }

    private val languages: List<Language>
        get() = (requireParentFragment() as OnboardingParentFragment).config.languages

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate((requireParentFragment() as OnboardingParentFragment).config.languageLayoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = languagePrefs.value.sharedPreferences
        view.findViewById<RecyclerView>(R.id.languageRecycler).adapter = languageAdapter.value
        val current = prefs.getString("pref_language_code", null) ?: Locale.getDefault().language
        check(languages.firstOrNull { it.countryCode == current })
        view.findViewById<View>(R.id.languageConfirm).setOnClickListener(ClickDispatcher(this, 7))
    }

    private fun check(language: Language?) {
        languageAdapter.value.submitList(languages.map { LanguageSelector(it, it == language) })
    }

    /** Called once the chosen language is saved. */
    abstract fun openNextScreen()
}

// Stand-in for the separate language-onboarding module (not available): its language screen. It
// lists the config's languages with the current one checked; confirm saves the checked one (English
// if none) where MainActivity reads it, then calls openNextScreen.
// The app's own row and confirm code (app.language.selector.LanguageAdapter, app.ads2.ClickDispatcher
// kinds 1 and 7) is not built yet (ClickDispatcher waits on the ad SDK copy), so this screen does both.
package com.language_onboard.ui.fragment.language

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.language_onboard.R
import com.language_onboard.data.model.Language
import com.language_onboard.ui.fragment.OnboardingParentFragment
import org.koin.android.ext.android.inject
import prefs.PrefsHolder
import java.util.Locale

abstract class CommonLanguageFragment : Fragment() {
    val languagePrefs: Lazy<PrefsHolder> = inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate((requireParentFragment() as OnboardingParentFragment).config.languageLayoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = languagePrefs.value.sharedPreferences
        val current = prefs.getString("pref_language_code", null) ?: Locale.getDefault().language
        val list = view.findViewById<RadioGroup>(R.id.languageList)
        for (language in (requireParentFragment() as OnboardingParentFragment).config.languages) {
            list.addView(RadioButton(view.context).apply {
                id = View.generateViewId()
                tag = language
                text = language.countryName
                setTextColor(Color.WHITE)
                setCompoundDrawablesRelativeWithIntrinsicBounds(language.imageRes, 0, 0, 0)
                isChecked = language.countryCode == current
            })
        }
        view.findViewById<View>(R.id.languageConfirm).setOnClickListener {
            val chosen = list.findViewById<View>(list.checkedRadioButtonId)?.tag as Language? ?: Language.ENGLISH
            prefs.edit().putString("pref_language_code", chosen.countryCode).apply()
            openNextScreen()
        }
    }

    /** Called once the chosen language is saved. */
    abstract fun openNextScreen()
}

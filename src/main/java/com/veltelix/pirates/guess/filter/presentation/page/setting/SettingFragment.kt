/*
 * Builds the settings list from a remote-config flag string. The string is parsed with Moshi into
 * CommonEnableConfig, and a default instance is used when the string is empty or the parse yields
 * null. The list keeps every Setting entry except two that are gated: LANGUAGE depends on the
 * parsed flag, and GDPR_MESSAGE depends on whether the ad provider reports itself enabled. Taps go
 * through onSettingClick to the dispatcher. The consent and page callbacks are empty on this
 * screen.
 */
package com.veltelix.pirates.guess.filter.presentation.page.setting

import ads.interstitial.AdProvider
import app.filter.FilterEventDispatcher
import base.LifecycleOwnerHolder
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.Setting
import com.google.android.ump.FormError
import com.language_onboard.data.model.CommonEnableConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import consent.ConsentFormListener
import databinding.SettingBinding
import app.fragment.popBackStack
import remoteconfig.CallbackHolder
import settings.SettingsAdapter
import app.util2.setOnClick

class SettingFragment : LifecycleOwnerHolder<SettingBinding>(), ConsentFormListener {

    private val settingsAdapter by lazy {
        SettingsAdapter(this::onSettingClick)
    }

    override fun createBinding(): SettingBinding {
        return SettingBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding!!.toolbar.textTitle.text = getString(R.string.settings)
        val config = CallbackHolder(20).getString(
            "config_enable_features"
        )
        // For example, an empty string skips Moshi entirely, and a JSON value that parses to null
        // also falls back to the defaults.
        val config2 = if (config.isEmpty()) CommonEnableConfig() else
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(CommonEnableConfig::class.java).fromJson(config) ?: CommonEnableConfig()
        // Without an activity the GDPR entry is shown
        val validConfig = activity?.let { AdProvider.from(it).isEnabled(it) } ?: true
        // filter keeps the enum declaration order, so the list order matches the Setting entries.
        val settingsList = Setting.entries.filter {
            when (it) {
                // Comparing with true hides the language entry unless the flag is exactly true.
                Setting.LANGUAGE -> config2.language == true
                Setting.GDPR_MESSAGE -> validConfig
                else -> true // Always include other options
            }
        }

        // The adapter is attached before submit so the list has somewhere to render.
        binding!!.recyclerSettings.adapter = settingsAdapter
        settingsAdapter.submit(settingsList)

        binding!!.toolbar.buttonBack.setOnClick(this::popBackStack)

    }

    /** Runs the tapped entry's action (FilterEventDispatcher action 17). */
    fun onSettingClick(setting: Setting) = FilterEventDispatcher(
        1, this, SettingFragment::class.java, "onSettingClick",
        "onSettingClick(Lcom/veltelix/pirates/guess/filter/domain/model/Setting;)V", 0, 17
    ).invoke(setting)

    /**
     * These handlers are empty, so consent changes and page changes trigger nothing here.
     */
    override fun onPageChanged(
        currentPage: Int,
        totalPages: Int
    ) {
    }

    override fun onConsentStatusChanged(canRequest: Boolean) {
    }

    override fun onConsentFormLoaded() {

    }

    override fun onConsentFormLoadFailed(error: FormError) {

    }

    override fun onConsentDismissed() {

    }

}

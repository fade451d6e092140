// Stand-in for the separate language-onboarding module (not available): which of its features the
// remote config "config_enable_features" turns on; a feature left out is off.
package com.language_onboard.data.model

data class CommonEnableConfig(val language: Boolean? = null)

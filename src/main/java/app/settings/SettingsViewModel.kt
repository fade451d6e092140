package app.settings

import androidx.lifecycle.ViewModel

/** The settings screen's state. */
class SettingsViewModel : ViewModel()

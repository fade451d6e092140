package com.veltelix.pirates.guess.filter.presentation.page.splash

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import prefs.PrefsHolder

/** Start-up state kept in the app's preferences: whether this is the app's first open. */
class ControllerState(private val prefs: PrefsHolder) {
    val isFirstOpen: Flow<Boolean> = flow {
        emit(prefs.sharedPreferences.getBoolean(KEY_FIRST_OPEN, true))
    }

    /** Called once onboarding is finished: later opens go straight home. */
    fun onboardingFinished() {
        prefs.sharedPreferences.edit().putBoolean(KEY_FIRST_OPEN, false).apply()
    }

    private companion object {
        const val KEY_FIRST_OPEN = "is_first_open"
    }
}

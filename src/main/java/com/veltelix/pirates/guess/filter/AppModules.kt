package com.veltelix.pirates.guess.filter

import com.veltelix.pirates.guess.filter.presentation.page.splash.ControllerState
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import prefs.PrefsHolder
import repository.ConnectionRepository
import tracking.EventTracker

/** The app's services, repositories and stores. */
val appModule = module {
    single { PrefsHolder(androidContext()) }
    single { ConnectionRepository(androidContext()) }
    single { EventTracker() }
    single { ControllerState(get()) }
}

/** The screens' view models. */
val viewModelModule = module {
}

package com.veltelix.pirates.guess.filter

import app.dispatcher.DispatcherProvider
import app.filter.preview.PreviewConfigBlock
import com.veltelix.pirates.guess.filter.presentation.page.splash.ControllerState
import home.NavStateViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import prefs.PrefsHolder
import repository.VideoRepository
import repositoryimpl.VideoRepositoryImpl
import tracking.EventTracker

/**
 * The app's services, repositories and stores: the media and face helpers (PreviewConfigBlock 11),
 * the data layer (12: connection, settings, Room, the filter catalogue) and the rest.
 */
val appModule = module {
    PreviewConfigBlock(11)(this)
    PreviewConfigBlock(12)(this)
    single { PrefsHolder(androidContext()) }
    single { EventTracker() }
    single { ControllerState(get()) }
    single<VideoRepository> { VideoRepositoryImpl(get()) }
    single { DispatcherProvider() }
    viewModel { onboarding.model.OnboardingViewModel(get()) }
    viewModel { NavStateViewModel() }
    viewModel { params -> filter.preview.FilterDetailViewModel(params.get(), get(), get()) }
}

/** The screens' view models and their repositories (PreviewConfigBlock 13), and the camera's. */
val viewModelModule = module {
    PreviewConfigBlock(13)(this)
    viewModel { params -> app.camera.filter.CameraPreviewViewModel(params.get(), get()) }
}

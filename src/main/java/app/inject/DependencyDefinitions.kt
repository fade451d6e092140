/*
 * One function class serves as every Koin definition listed below. Each instance is built with a
 * kind, and each call switches on that kind to construct one type. It resolves that type's
 * collaborators from the scope with get() and takes caller-supplied values through params.get().
 */
package app.inject

import addsound.SoundSelectViewModel
import app.data.FaceDetector
import app.filter.FilterGalleryViewModel
import app.filter.detail.FilterPreviewDetailViewModel
import app.filter.FilterDetailViewModel
import app.filter.list.FilterSource
import app.filter.list.SoundFilterSource
import app.filter.preview.ResultPreviewViewModel
import app.filters.repository.FilterTabsRepository
import app.filters.tabs.FiltersViewModel
import app.mediacache.AudioCacheManager
import app.mediacache.VideoPlayerManager
import app.settings.SettingsRepository
import app.settings.SettingsViewModel
import app.soundcache.SoundCacheManager
import app.video.detail.MyVideoDetailViewModel
import app.video.player.VideoPlayerViewModel
import data.FilterRepository
import guideline.GuidelineViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import previews.FilterPreviewViewModel
import repository.ConnectionRepository
import videolibrary.VideoLibraryViewModel
import vision.face.CameraRotationHelper
import vision.face.FaceTiltDetector

/**
 * The builders of the app's Koin definitions (PreviewConfigBlock 11 to 13): kind picks the type
 * built; arity is that of the definition lambda, always 2 (scope, parameters).
 */
class DependencyDefinitions(private val arity: Int, private val kind: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * with(scope) makes androidContext() and get() resolve against the Koin scope the definition
     * is called in. Each construction therefore takes its collaborators from that same scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = with(scope) {
        // Any kind not listed, 23 for example, falls to else and builds SoundSelectViewModel. An
        // unlisted number still yields an object instead of throwing.
        when (kind) {
            0 -> AudioCacheManager(androidContext())
            1 -> VideoPlayerManager(androidContext())
            2 -> FaceDetector(androidContext())
            3 -> FaceTiltDetector()
            4 -> CameraRotationHelper(androidContext())
            5 -> SoundCacheManager(androidContext())
            6 -> ConnectionRepository(androidContext())
            7 -> SettingsRepository(androidContext())
            8 -> FilterSource()
            9 -> SoundFilterSource(get())
            // The first argument comes from the parameters passed when the view model is
            // requested. The other three are resolved from the scope by their parameter types.
            10 -> ResultPreviewViewModel(params.get(), get(), get(), get())
            11 -> VideoLibraryViewModel(get())
            12 -> MyVideoDetailViewModel(params.get(), get())
            13 -> VideoPlayerViewModel()
            14 -> SettingsViewModel(get(), androidContext())
            15 -> FiltersViewModel()
            16 -> FilterTabsRepository()
            17 -> FilterDetailViewModel(params.get(), get())
            18 -> FilterPreviewDetailViewModel(params.get(), get())
            19 -> GuidelineViewModel(get())
            20 -> FilterRepository(androidContext(), get())
            21 -> FilterPreviewViewModel(params.get(), get())
            22 -> FilterGalleryViewModel()
            else -> SoundSelectViewModel(params.get(), get())
        }
    }
}

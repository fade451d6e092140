/*
 * Acts as a single callback that does a different job for each arity code: navigation option
 * blocks, animation setters, pop-up-to settings and three Koin module definition sets. Codes 0, 2,
 * 4, 5 and 7 receive a NavOptionsBuilder and hand it a new PreviewConfigBlock with an animation
 * code, so building options runs two instances in turn. Codes 10 and 14 take a PopUpToBuilder, and
 * codes 11 to 13 take a Module and register definitions through Koin internal API, hence the
 * suppressed visibility checks and the KoinInternalApi opt-in. The argument is cast without a
 * check, so the wrong builder for a code throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.filter.preview

import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.data.FaceDetector
import app.filter.FilterGalleryViewModel
import app.filter.detail.FilterPreviewDetailViewModel
import app.filter.FilterDetailViewModel
import app.filter.list.FilterSource
import app.filter.list.SoundFilterSource
import app.filter.provider.FilterProvider
import app.filters.repository.FilterTabsRepository
import app.filters.tabs.FiltersViewModel
import app.inject.DependencyDefinitions
import app.mediacache.AudioCacheManager
import app.mediacache.VideoPlayerManager
import app.settings.SettingsRepository
import app.settings.SettingsViewModel
import addsound.SoundSelectViewModel
import app.soundcache.SoundCacheManager
import app.video.detail.MyVideoDetailViewModel
import app.video.player.VideoPlayerViewModel
import com.veltelix.pirates.guess.filter.data.local.room.AppDatabase
import com.veltelix.pirates.guess.filter.R
import data.FilterRepository
import data.SoundRepository
import guideline.GuidelineViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import p3.AppDao
import previews.FilterPreviewViewModel
import repository.ConnectionRepository
import videolibrary.DatabaseDefinitions
import videolibrary.VideoLibraryViewModel
import vision.face.CameraRotationHelper
import vision.face.FaceTiltDetector

@OptIn(KoinInternalApi::class)
internal class PreviewConfigBlock(
    private val arity: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // arity is a selector, not a parameter count. Each instance handles exactly one case
        // below, and values with no case fall through to the else animation set.
        when (arity) {
            // Option-building codes pair with animation codes as 0 to 1, 2 to 3, 4 to 6, 5 to 8
            // and 7 to 9. Codes 0 and 2 therefore give fades for all four transitions, while 4, 5
            // and 7 give the second set.
            0 -> (p1 as NavOptionsBuilder).anim(PreviewConfigBlock(1))
            // Arities 1 and 3 assign one set of four animations. Arities 6, 8 and 9 and every unlisted
            // arity assign a second set that differs only in enter and exit.
            1 -> (p1 as AnimBuilder).apply {
                // enter and exit play on forward navigation to the destination, while popEnter and
                // popExit play when navigating back.
                enter = R.anim.fade_in
                exit = R.anim.fade_out
                popEnter = R.anim.fade_in
                popExit = R.anim.fade_out
            }
            // Code 2 has the same effect as code 0, because codes 1 and 3 assign identical values.
            2 -> (p1 as NavOptionsBuilder).anim(PreviewConfigBlock(3))
            3 -> (p1 as AnimBuilder).apply {
                enter = R.anim.fade_in
                exit = R.anim.fade_out
                popEnter = R.anim.fade_in
                popExit = R.anim.fade_out
            }
            // Codes 4, 5 and 7 have the same effect as one another, because codes 6, 8 and 9
            // assign identical values.
            4 -> (p1 as NavOptionsBuilder).anim(PreviewConfigBlock(6))
            5 -> (p1 as NavOptionsBuilder).anim(PreviewConfigBlock(8))
            6 -> (p1 as AnimBuilder).apply {
                // enter and exit take literal resource integers while popEnter and popExit use
                // R.anim, so only the pop transitions are shared with cases 1 and 3.
                enter = 2130771981
                exit = 2130771982
                popEnter = R.anim.fade_in
                popExit = R.anim.fade_out
            }
            7 -> (p1 as NavOptionsBuilder).anim(PreviewConfigBlock(9))
            // Same assignments as case 6. Code 8 is reached from code 5 through the option block
            // above.
            8 -> (p1 as AnimBuilder).apply {
                enter = 2130771981
                exit = 2130771982
                popEnter = R.anim.fade_in
                popExit = R.anim.fade_out
            }
            // Same four values again, reached from code 7.
            9 -> (p1 as AnimBuilder).apply {
                enter = 2130771981
                exit = 2130771982
                popEnter = R.anim.fade_in
                popExit = R.anim.fade_out
            }
            // Arities 10 and 14 do nothing but set inclusive to true.
            10 -> (p1 as PopUpToBuilder).inclusive = true
            // Media and face detection definitions
            11 -> (p1 as Module).run {
                // registry is simply this Module. Every definition in this block uses the root
                // scope qualifier, so each resolves from the root scope.
                val registry = this
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                // Singleton definitions are registered, and they are also collected in eagerInstances
                // only when _createdAtStart is true. Factory definitions are only registered.
                val key2 = BeanDefinition(scopeQualifier, SoundCacheManager::class, definition = DependencyDefinitions(2, 5), kind = Kind.Singleton)
                // The SingleInstanceFactory creates SoundCacheManager once and reuses it, and
                // indexPrimaryType stores it in the module mappings under that class's key.
                val factoryInstance3 = SingleInstanceFactory(key2)
                registry.indexPrimaryType(factoryInstance3)
                // _createdAtStart is a module-level flag, so the same value decides eager creation
                // for every singleton in the module.
                if (registry._createdAtStart) {
                    registry.eagerInstances.add(factoryInstance3)
                }
                // Factory kinds build a new instance on every lookup, so no state is shared
                // between resolutions through Koin. Each definition in this block gets
                // DependencyDefinitions with first argument 2 and its own second argument, 0 to 5
                // across the block.
                val key5 = BeanDefinition(scopeQualifier, AudioCacheManager::class, definition = DependencyDefinitions(2, 0), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key5))
                val key8 = BeanDefinition(scopeQualifier, VideoPlayerManager::class, definition = DependencyDefinitions(2, 1), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key8))
                val key11 = BeanDefinition(scopeQualifier, FaceDetector::class, definition = DependencyDefinitions(2, 2), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key11))
                // FaceTiltDetector and CameraRotationHelper are factories as well, so each lookup
                // builds a fresh detector or helper.
                val key14 = BeanDefinition(scopeQualifier, FaceTiltDetector::class, definition = DependencyDefinitions(2, 3), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key14))
                val key17 = BeanDefinition(scopeQualifier, CameraRotationHelper::class, definition = DependencyDefinitions(2, 4), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key17))
            }
            // Data layer definitions, the filter sources also bound to their secondary types
            12 -> (p1 as Module).run {
                val registry = this
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                // ConnectionRepository, SettingsRepository, AppDatabase and AppDao are singletons,
                // so every lookup in the root scope shares one instance of each.
                val key3 = BeanDefinition(scopeQualifier, ConnectionRepository::class, definition = DependencyDefinitions(2, 6), kind = Kind.Singleton)
                val factoryInstance2 = SingleInstanceFactory(key3)
                registry.indexPrimaryType(factoryInstance2)
                // The flag is read once and reused for all six singletons in this block.
                val enabled = registry._createdAtStart
                if (enabled) {
                    registry.eagerInstances.add(factoryInstance2)
                }
                val key6 = BeanDefinition(scopeQualifier, SettingsRepository::class, definition = DependencyDefinitions(2, 7), kind = Kind.Singleton)
                val factoryInstance5 = SingleInstanceFactory(key6)
                registry.indexPrimaryType(factoryInstance5)
                if (enabled) {
                    registry.eagerInstances.add(factoryInstance5)
                }
                // The database and its DAO are built through DatabaseDefinitions(1) and
                // DatabaseDefinitions(2) rather than DependencyDefinitions, and both are
                // singletons.
                val key9 = BeanDefinition(scopeQualifier, AppDatabase::class, definition = DatabaseDefinitions(1), kind = Kind.Singleton)
                val factoryInstance8 = SingleInstanceFactory(key9)
                registry.indexPrimaryType(factoryInstance8)
                if (enabled) {
                    registry.eagerInstances.add(factoryInstance8)
                }
                val key12 = BeanDefinition(scopeQualifier, AppDao::class, definition = DatabaseDefinitions(2), kind = Kind.Singleton)
                val factoryInstance11 = SingleInstanceFactory(key12)
                registry.indexPrimaryType(factoryInstance11)
                if (enabled) {
                    registry.eagerInstances.add(factoryInstance11)
                }
                val key15 = BeanDefinition(scopeQualifier, FilterSource::class, definition = DependencyDefinitions(2, 8), kind = Kind.Singleton)
                val factoryInstance14: SingleInstanceFactory<*> = SingleInstanceFactory(key15)
                registry.indexPrimaryType(factoryInstance14)
                if (enabled) {
                    registry.eagerInstances.add(factoryInstance14)
                }
                // FilterProvider is added to the FilterSource definition's types and keyed in
                // mappings to the same instance. Lookups by either type therefore share one
                // singleton.
                val definition14 = factoryInstance14.beanDefinition
                definition14.secondaryTypes = definition14.secondaryTypes + FilterProvider::class
                // indexKey builds the mapping key from the class, a null qualifier and the root
                // scope qualifier. That is the same form a plain lookup of FilterProvider with no
                // qualifier uses.
                val mapEntry = indexKey(FilterProvider::class, null, definition14.scopeQualifier)
                val mappings = registry.mappings
                mappings[mapEntry] = factoryInstance14
                // SoundFilterSource is a singleton like FilterSource and is created eagerly only
                // under the same shared flag.
                val key18 = BeanDefinition(scopeQualifier, SoundFilterSource::class, definition = DependencyDefinitions(2, 9), kind = Kind.Singleton)
                val factoryInstance17: SingleInstanceFactory<*> = SingleInstanceFactory(key18)
                registry.indexPrimaryType(factoryInstance17)
                if (enabled) {
                    registry.eagerInstances.add(factoryInstance17)
                }
                // SoundFilterSource follows the same pattern and is also keyed under
                // SoundRepository, reusing the mappings fetched above.
                val definition17 = factoryInstance17.beanDefinition
                definition17.secondaryTypes = definition17.secondaryTypes + SoundRepository::class
                val mapEntry2 = indexKey(SoundRepository::class, null, definition17.scopeQualifier)
                // mapEntry2 uses the same null qualifier and root scope form as mapEntry, so the
                // SoundRepository key points at the SoundFilterSource factory object.
                mappings[mapEntry2] = factoryInstance17
            }
            // View model and repository definitions
            13 -> (p1 as Module).run {
                // Uses the same root scope as blocks 11 and 12. No secondary types are bound here,
                // so each type is found only under its own class.
                val registry = this
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                // Every entry here is a factory, so none goes into eagerInstances. Their builders use
                // second arguments 15 to 23, then 10 to 14, with one value per type.
                val key2 = BeanDefinition(scopeQualifier, FiltersViewModel::class, definition = DependencyDefinitions(2, 15), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key2))
                val key5 = BeanDefinition(scopeQualifier, FilterTabsRepository::class, definition = DependencyDefinitions(2, 16), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key5))
                val key8 = BeanDefinition(scopeQualifier, FilterDetailViewModel::class, definition = DependencyDefinitions(2, 17), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key8))
                val key11 = BeanDefinition(scopeQualifier, FilterPreviewDetailViewModel::class, definition = DependencyDefinitions(2, 18), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key11))
                val key14 = BeanDefinition(scopeQualifier, GuidelineViewModel::class, definition = DependencyDefinitions(2, 19), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key14))
                val key17 = BeanDefinition(scopeQualifier, FilterRepository::class, definition = DependencyDefinitions(2, 20), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key17))
                val key20 = BeanDefinition(scopeQualifier, FilterPreviewViewModel::class, definition = DependencyDefinitions(2, 21), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key20))
                val key23 = BeanDefinition(scopeQualifier, FilterGalleryViewModel::class, definition = DependencyDefinitions(2, 22), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key23))
                val key26 = BeanDefinition(scopeQualifier, SoundSelectViewModel::class, definition = DependencyDefinitions(2, 23), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key26))
                val key29 = BeanDefinition(scopeQualifier, ResultPreviewViewModel::class, definition = DependencyDefinitions(2, 10), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key29))
                val key32 = BeanDefinition(scopeQualifier, VideoLibraryViewModel::class, definition = DependencyDefinitions(2, 11), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key32))
                val key35 = BeanDefinition(scopeQualifier, MyVideoDetailViewModel::class, definition = DependencyDefinitions(2, 12), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key35))
                val key38 = BeanDefinition(scopeQualifier, VideoPlayerViewModel::class, definition = DependencyDefinitions(2, 13), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key38))
                val key41 = BeanDefinition(scopeQualifier, SettingsViewModel::class, definition = DependencyDefinitions(2, 14), kind = Kind.Factory)
                registry.indexPrimaryType(FactoryInstanceFactory(key41))
            }
            // A second entry with the same effect as code 10.
            14 -> (p1 as PopUpToBuilder).inclusive = true
            else -> (p1 as AnimBuilder).apply {
                enter = 2130771981
                exit = 2130771982
                popEnter = R.anim.fade_in
                popExit = R.anim.fade_out
            }
        }
    }
}

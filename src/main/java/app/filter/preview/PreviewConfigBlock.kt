package app.filter.preview

import app.database.DatabaseHelper
import app.datasource.DataSource
import app.filter.FilterGalleryViewModel
import app.filter.detail.FilterPreviewDetailViewModel
import app.filter.info.FilterDetailViewModel
import app.filter.list.FilterSource
import app.filter.list.SoundFilterSource
import app.filter.listing.FilterListViewModel
import app.filter.repository.FilterRepository
import app.filter.source.VideoSource
import app.filter.source.VideoSourceFactory
import app.filters.repository.FilterTabsRepository
import app.filters.tabs.FilterTabsViewModel
import app.inject.DependencyDefinitions
import app.mediacache.AudioCacheManager
import app.mediacache.VideoPlayerManager
import app.network.NetworkRepository
import app.settings.SettingsViewModel
import addsound.SoundSelectViewModel
import app.soundcache.SoundCacheManager
import app.util2.KeyMapper
import app.video.detail.MyVideoDetailViewModel
import app.video.player.VideoPlayerViewModel
import com.veltelix.pirates.guess.filter.data.local.room.AppDatabase
import guideline.GuidelineViewModel
import videolibrary.DatabaseDefinitions
import videolibrary.VideoLibraryViewModel
import vision.face.CameraRotationHelper
import vision.face.FaceDetector
import vision.face.FaceTiltDetector

/**
 * One Function1 class serves as many configuration blocks, with arity choosing the behaviour. Each
 * arity casts p1 to a fixed type, so a receiver of the wrong type throws ClassCastException.
 */
internal class PreviewConfigBlock(
    private val arity: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // Arities 0, 2, 4, 5 and 7 only hand a nested block to a: 0 leads to 1, 2 to 3, 4 to 6, 5
        // to 8 and 7 to 9.
        when (arity) {
            0 -> (p1 as I1.M_2).a(PreviewConfigBlock(1))
            // Arities 1 and 3 assign one set of four values. Arities 6, 8 and 9 and every unlisted
            // arity assign a second set that differs only in a and b.
            1 -> (p1 as I1.d_2).apply {
                a = 2130771980
                b = 2130771983
                c = 2130771980
                d = 2130771983
            }
            2 -> (p1 as I1.M_2).a(PreviewConfigBlock(3))
            3 -> (p1 as I1.d_2).apply {
                a = 2130771980
                b = 2130771983
                c = 2130771980
                d = 2130771983
            }
            4 -> (p1 as I1.M_2).a(PreviewConfigBlock(6))
            5 -> (p1 as I1.M_2).a(PreviewConfigBlock(8))
            6 -> (p1 as I1.d_2).apply {
                a = 2130771981
                b = 2130771982
                c = 2130771980
                d = 2130771983
            }
            7 -> (p1 as I1.M_2).a(PreviewConfigBlock(9))
            8 -> (p1 as I1.d_2).apply {
                a = 2130771981
                b = 2130771982
                c = 2130771980
                d = 2130771983
            }
            9 -> (p1 as I1.d_2).apply {
                a = 2130771981
                b = 2130771982
                c = 2130771980
                d = 2130771983
            }
            // Arities 10 and 14 do nothing but set a to true.
            10 -> (p1 as I1.Z_2).a = true
            // Media and face detection definitions
            11 -> (p1 as Qd.a_2).run {
                val registry = this
                val scopeQualifier = Td.a_2.c
                // Singleton definitions are registered, and they are also collected in registry.c
                // only when registry.a is true. Factory definitions are only registered.
                val key2 = Md.b_2(scopeQualifier, SoundCacheManager::class, DependencyDefinitions(2, 5), Md.c_2.Singleton)
                val factoryInstance3 = Od.d_2(key2)
                registry.a(factoryInstance3)
                if (registry.a) {
                    registry.c.add(factoryInstance3)
                }
                // The second DependencyDefinitions argument selects the builder, and each type in
                // this block uses its own value from 0 to 5.
                val key5 = Md.b_2(scopeQualifier, AudioCacheManager::class, DependencyDefinitions(2, 0), Md.c_2.Factory)
                registry.a(Od.a_2(key5))
                val key8 = Md.b_2(scopeQualifier, VideoPlayerManager::class, DependencyDefinitions(2, 1), Md.c_2.Factory)
                registry.a(Od.a_2(key8))
                val key11 = Md.b_2(scopeQualifier, FaceDetector::class, DependencyDefinitions(2, 2), Md.c_2.Factory)
                registry.a(Od.a_2(key11))
                val key14 = Md.b_2(scopeQualifier, FaceTiltDetector::class, DependencyDefinitions(2, 3), Md.c_2.Factory)
                registry.a(Od.a_2(key14))
                val key17 = Md.b_2(scopeQualifier, CameraRotationHelper::class, DependencyDefinitions(2, 4), Md.c_2.Factory)
                registry.a(Od.a_2(key17))
            }
            // Data layer definitions, the filter sources also bound to their secondary types
            12 -> (p1 as Qd.a_2).run {
                val registry = this
                val scopeQualifier = Td.a_2.c
                val key3 = Md.b_2(scopeQualifier, NetworkRepository::class, DependencyDefinitions(2, 6), Md.c_2.Singleton)
                val factoryInstance2 = Od.d_2(key3)
                registry.a(factoryInstance2)
                // The flag is read once and reused for every singleton in this block.
                val enabled = registry.a
                if (enabled) {
                    registry.c.add(factoryInstance2)
                }
                val key6 = Md.b_2(scopeQualifier, DataSource::class, DependencyDefinitions(2, 7), Md.c_2.Singleton)
                val factoryInstance5 = Od.d_2(key6)
                registry.a(factoryInstance5)
                if (enabled) {
                    registry.c.add(factoryInstance5)
                }
                // AppDatabase and DatabaseHelper take their builders from DatabaseDefinitions, not
                // DependencyDefinitions.
                val key9 = Md.b_2(scopeQualifier, AppDatabase::class, DatabaseDefinitions(1), Md.c_2.Singleton)
                val factoryInstance8 = Od.d_2(key9)
                registry.a(factoryInstance8)
                if (enabled) {
                    registry.c.add(factoryInstance8)
                }
                val key12 = Md.b_2(scopeQualifier, DatabaseHelper::class, DatabaseDefinitions(2), Md.c_2.Singleton)
                val factoryInstance11 = Od.d_2(key12)
                registry.a(factoryInstance11)
                if (enabled) {
                    registry.c.add(factoryInstance11)
                }
                val key15 = Md.b_2(scopeQualifier, FilterSource::class, DependencyDefinitions(2, 8), Md.c_2.Singleton)
                val factoryInstance14: Od.b_2 = Od.d_2(key15)
                registry.a(factoryInstance14)
                if (enabled) {
                    registry.c.add(factoryInstance14)
                }
                // VideoSource is added to the FilterSource definition's types and keyed in
                // registry.d to the same instance. Lookups by either type therefore share one
                // singleton.
                val definition14 = factoryInstance14.a
                definition14.e = definition14.e + VideoSource::class
                val mapEntry = KeyMapper.keyOf(VideoSource::class, null, definition14.a)
                val mappings = registry.d
                mappings[mapEntry] = factoryInstance14
                val key18 = Md.b_2(scopeQualifier, SoundFilterSource::class, DependencyDefinitions(2, 9), Md.c_2.Singleton)
                val factoryInstance17: Od.b_2 = Od.d_2(key18)
                registry.a(factoryInstance17)
                if (enabled) {
                    registry.c.add(factoryInstance17)
                }
                // SoundFilterSource follows the same pattern and is also keyed under
                // VideoSourceFactory, reusing the mappings fetched above.
                val definition17 = factoryInstance17.a
                definition17.e = definition17.e + VideoSourceFactory::class
                val mapEntry2 = KeyMapper.keyOf(VideoSourceFactory::class, null, definition17.a)
                mappings[mapEntry2] = factoryInstance17
            }
            // View model and repository definitions
            13 -> (p1 as Qd.a_2).run {
                val registry = this
                val scopeQualifier = Td.a_2.c
                // Every entry here is a factory, so none goes into registry.c. Their builders use
                // second arguments 15 to 23, then 10 to 14, with one value per type.
                val key2 = Md.b_2(scopeQualifier, FilterTabsViewModel::class, DependencyDefinitions(2, 15), Md.c_2.Factory)
                registry.a(Od.a_2(key2))
                val key5 = Md.b_2(scopeQualifier, FilterTabsRepository::class, DependencyDefinitions(2, 16), Md.c_2.Factory)
                registry.a(Od.a_2(key5))
                val key8 = Md.b_2(scopeQualifier, FilterDetailViewModel::class, DependencyDefinitions(2, 17), Md.c_2.Factory)
                registry.a(Od.a_2(key8))
                val key11 = Md.b_2(scopeQualifier, FilterPreviewDetailViewModel::class, DependencyDefinitions(2, 18), Md.c_2.Factory)
                registry.a(Od.a_2(key11))
                val key14 = Md.b_2(scopeQualifier, GuidelineViewModel::class, DependencyDefinitions(2, 19), Md.c_2.Factory)
                registry.a(Od.a_2(key14))
                val key17 = Md.b_2(scopeQualifier, FilterRepository::class, DependencyDefinitions(2, 20), Md.c_2.Factory)
                registry.a(Od.a_2(key17))
                val key20 = Md.b_2(scopeQualifier, FilterListViewModel::class, DependencyDefinitions(2, 21), Md.c_2.Factory)
                registry.a(Od.a_2(key20))
                val key23 = Md.b_2(scopeQualifier, FilterGalleryViewModel::class, DependencyDefinitions(2, 22), Md.c_2.Factory)
                registry.a(Od.a_2(key23))
                val key26 = Md.b_2(scopeQualifier, SoundSelectViewModel::class, DependencyDefinitions(2, 23), Md.c_2.Factory)
                registry.a(Od.a_2(key26))
                val key29 = Md.b_2(scopeQualifier, AppRequest::class, DependencyDefinitions(2, 10), Md.c_2.Factory)
                registry.a(Od.a_2(key29))
                val key32 = Md.b_2(scopeQualifier, VideoLibraryViewModel::class, DependencyDefinitions(2, 11), Md.c_2.Factory)
                registry.a(Od.a_2(key32))
                val key35 = Md.b_2(scopeQualifier, MyVideoDetailViewModel::class, DependencyDefinitions(2, 12), Md.c_2.Factory)
                registry.a(Od.a_2(key35))
                val key38 = Md.b_2(scopeQualifier, VideoPlayerViewModel::class, DependencyDefinitions(2, 13), Md.c_2.Factory)
                registry.a(Od.a_2(key38))
                val key41 = Md.b_2(scopeQualifier, SettingsViewModel::class, DependencyDefinitions(2, 14), Md.c_2.Factory)
                registry.a(Od.a_2(key41))
            }
            14 -> (p1 as I1.Z_2).a = true
            else -> (p1 as I1.d_2).apply {
                a = 2130771981
                b = 2130771982
                c = 2130771980
                d = 2130771983
            }
        }
    }
}

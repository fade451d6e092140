/*
 * Resolves one dependency from the fragment's Koin scope, chosen by an integer kind, as a
 * no-argument function.
 */
package app.camera.filter

import app.mediacache.AudioCacheManager
import app.services.AppServices
import app.settings.SettingsRepository
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import vision.face.CameraRotationHelper
import vision.face.FaceTiltDetector

@OptIn(KoinInternalApi::class)
class ServiceLookupLambda(private val fragment: CameraPreviewFragment, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // Kinds 0 to 4 map to the audio cache, app services, face tilt detector, camera rotation
        // helper and settings repository; for example, kind 4 yields the SettingsRepository. Any
        // other kind returns the fragment itself.
        return when (kind) {
            0 -> fragment.getKoinScope().get<AudioCacheManager>(AudioCacheManager::class, null, null)
            1 -> fragment.getKoinScope().get<AppServices>(AppServices::class, null, null)
            2 -> fragment.getKoinScope().get<FaceTiltDetector>(FaceTiltDetector::class, null, null)
            3 -> fragment.getKoinScope().get<CameraRotationHelper>(CameraRotationHelper::class, null, null)
            4 -> fragment.getKoinScope().get<SettingsRepository>(SettingsRepository::class, null, null)
            else -> fragment
        }
    }
}

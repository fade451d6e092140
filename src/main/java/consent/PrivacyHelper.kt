/*
 * Stores consent choices through the ad configuration and holds directional focus geometry helpers
 * for Rects. addPrivacyStandard initializes AppConfig if needed, then either records a persistence
 * error for a nameless standard or stores the standard by name and rewrites the whole saved list
 * into preferences. isSdkEnabled reads the SDK settings and returns false rather than throwing.
 * The focus helpers take a FOCUS_* direction and throw IllegalArgumentException for any other
 * value. isBetterFocusCandidate combines isFocusCandidate and getMinorDistance.
 */
package consent

import app.ads2.AdConsentManager
import app.ads2.AdEvent
import app.ads2.AdEventType
import app.ads2.AppBootstrap
import app.ads2.AppConfig
import privacy.PrivacyStandard
import android.content.Context
import android.graphics.Rect
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import com.google.android.gms.ads.AdError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

/**
 * Utility class for privacy and consent management.
 */
object PrivacyHelper {

    /**
     * Adds a privacy standard with consent information.
     * 
     * @param context The application context
     * @param standard The privacy standard configuration
     */
    fun addPrivacyStandard(context: Context, standard: PrivacyStandard) {
        val appConfig = AppConfig
        if (!appConfig.isInitialized()) {
            appConfig.initialize(context)
        }
        
        // This is checked again because initialize may leave the config uninitialized. In that
        // case nothing is stored or logged.
        if (appConfig.isInitialized()) {
            val components = appConfig.holder.adComponents.value
            // The cast is unchecked and throws ClassCastException if the component is not an
            // AdConsentManager.
            val adComponent = components.adComponent.value as AdConsentManager
            val consentRepo = adComponent.gateway
            consentRepo.let {
                val privacyStandard = standard.privacyStandard
                // A null or empty name stores nothing. It records a PERSISTENCE_ERROR event with
                // empty fields, ignores any failure in that call, and logs an error.
                if (privacyStandard.isNullOrEmpty()) {
                    try {
                        consentRepo.record(AdEvent(AdEventType.PERSISTENCE_ERROR, "", "", ""))
                    } catch (_: Exception) {}
                    AppBootstrap.logError("PutDataUseConsentUseCase", "addDataUseConsent failed")
                } else {
                    AppBootstrap.log("Chartboost", "Added privacy standard: ${standard.privacyStandard} with consent: ${standard.consent}")
                    val store = consentRepo.store
                    // Entries are keyed by name, so adding the same standard again replaces the
                    // earlier entry.
                    store.consents[standard.privacyStandard] = standard
                    // This runs only when preferences exist. The whole map is serialized each
                    // time, so the saved array mirrors the map. For example, two stored standards
                    // produce an array of two objects.
                    store.preferences?.let { prefs ->
                        val jsonArray = JSONArray()
                        (store.consents.values as Collection<PrivacyStandard>).forEach { entry ->
                            val jsonObject = JSONObject().apply {
                                try {
                                    put("privacyStandard", entry.privacyStandard)
                                    put("consent", entry.consent)
                                } catch (e: JSONException) {
                                    // A failed put is only printed, and the object is still added
                                    // to the array.
                                    e.printStackTrace()
                                }
                            }
                            jsonArray.put(jsonObject)
                        }
                        prefs.edit().putString("privacy_standards", jsonArray.toString()).apply()
                    }
                }
            }
        }
    }

    fun createAdError(code: Int, message: String): AdError =
        AdError(code, message, "com.google.ads.mediation.inmobi")

    /**
     * Returns false if the config is not initialized, if either id is null, or if reading the
     * settings throws.
     */
    fun isSdkEnabled(): Boolean {
        val appConfig = AppConfig
        if (!appConfig.isInitialized()) return false
        val holder = appConfig.holder
        if (holder.appId == null || holder.publisherId == null) return false
        
        return try {
            val settings = holder.sdkComponents.value.settings.value
            settings.isEnabled
        } catch (e: Exception) {
            false
        }
    }

    fun isBetterFocusCandidate(
        direction: Int,
        source: Rect,
        rect1: Rect,
        rect2: Rect,
    ): Boolean {
        val isCandidate1 = isFocusCandidate(direction, source, rect1)
        val isCandidate2 = isFocusCandidate(direction, source, rect2)
        // This is true only when rect1 overlaps the source on the perpendicular axis and rect2
        // does not. Every other case returns false.
        if (!isCandidate2 && isCandidate1) {
            when (direction) {
                FOCUS_LEFT -> {
                    if (source.left < rect2.right)
                        return true
                }

                FOCUS_UP -> {
                    if (source.top < rect2.bottom)
                        return true
                }

                FOCUS_RIGHT -> {
                    if (source.right > rect2.left)
                        return true
                }

                FOCUS_DOWN -> {
                    if (source.bottom > rect2.top)
                        return true
                }

                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }

            // For horizontal directions, the result is true whenever the check above is met. Only
            // vertical directions reach the distance comparison.
            if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
                return true
            } else {
                val minorDistance1 = getMinorDistance(direction, source, rect1)
                val maxOverlap: Int
                when (direction) {
                    FOCUS_LEFT -> maxOverlap = source.left - rect2.left
                    FOCUS_UP -> maxOverlap = source.top - rect2.top
                    FOCUS_RIGHT -> maxOverlap = rect2.right - source.right
                    FOCUS_DOWN -> maxOverlap = rect2.bottom - source.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                // With FOCUS_UP, source.top 100, rect2 at 40..80, and rect1.bottom 90: maxOverlap
                // is 60 and the minor distance is 10, so this returns true. The max(1, …) means
                // that when maxOverlap is zero or less, only a minor distance of 0 passes.
                return minorDistance1 < Math.max(1, maxOverlap)
            }
        } else {
            return false
        }
    }

    fun getMinorDistance(direction: Int, source: Rect, rect: Rect): Int {
        val distance: Int
        when (direction) {
            FOCUS_DOWN -> distance = rect.top - source.bottom
            FOCUS_UP -> distance = source.top - rect.bottom
            FOCUS_RIGHT -> distance = rect.left - source.right
            FOCUS_LEFT -> distance = source.left - rect.right
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }

        // This is the gap from the source's leading edge to the rect's facing edge, floored at 0.
        // For example, with FOCUS_DOWN, source.bottom 100 and rect.top 130 give 30, and
        // overlapping rects give 0.
        return Math.max(0, distance)
    }

    /**
     * This compares centers on the axis perpendicular to the direction, using integer division.
     * For example, with FOCUS_UP, source left 0 width 100 has center 50 and rect left 80 width 40
     * has center 100, so the result is 50.
     */
    fun getCenterDistance(direction: Int, source: Rect, rect: Rect): Int {
        var xDist: Int
        var yDist: Int
        when (direction) {
            FOCUS_DOWN, FOCUS_UP -> {
                xDist = source.left + source.width() / 2
                yDist = rect.left + rect.width() / 2
                return abs(xDist - yDist)
            }

            FOCUS_LEFT, FOCUS_RIGHT -> {
                xDist = source.top + source.height() / 2
                yDist = rect.top + rect.height() / 2
                return abs(xDist - yDist)
            }

            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    fun isEdgeBeyond(direction: Int, source: Rect, rect: Rect): Boolean {
        return when (direction) {
            // True when the source's leading edge is beyond the rect's matching edge and either
            // the trailing edge is also beyond it or the source lies entirely past the rect. For
            // example, FOCUS_LEFT with source 50..150 and rect 0..100 gives true.
            FOCUS_LEFT -> (source.right > rect.right || source.left >= rect.right) && source.left > rect.left
            FOCUS_UP -> (source.bottom > rect.bottom || source.top >= rect.bottom) && source.top > rect.top
            FOCUS_RIGHT -> (source.left < rect.left || source.right <= rect.left) && source.right < rect.right
            FOCUS_DOWN -> (source.top < rect.top || source.bottom <= rect.top) && source.bottom < rect.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    fun isFocusCandidate(direction: Int, source: Rect, rect: Rect): Boolean {
        when (direction) {
            // Overlap is inclusive, so touching edges count. For example, with FOCUS_DOWN, source
            // 0..100 and rect starting at left 100 is a candidate.
            FOCUS_DOWN, FOCUS_UP -> return rect.right >= source.left && rect.left <= source.right
            FOCUS_LEFT, FOCUS_RIGHT -> return rect.bottom >= source.top && rect.top <= source.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }
}

/*
 * Packs many unrelated zero-argument callbacks into one class. Each invoke casts the untyped
 * target to the type its kind expects and runs a single action, such as opening app settings,
 * reading named SharedPreferences, building navigation arguments or adapters, returning a lazily
 * created AdManager, or toggling video playback. A target of the wrong type for a kind throws
 * ClassCastException only when invoked, not at construction.
 */
package app.filter.ui

import ads.interstitial.BannerLoader
import ads.interstitial.OpenAdLoader
import app.adconfig.AdManager
import adsconfig.LocalConfigHolder
import analytics.AppEventsHolder
import analytics.FirebaseHolder
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.TextPaint
import androidx.lifecycle.SavedStateHandle
import annotations.AnnotationContext
import app.filter.detail.FilterPreviewDetailViewModel
import app.filter.FilterEventDispatcher
import app.mediacache.VideoPlayerManager
import app.util2.ViewClickHelper
import app.camera.filter.CameraPreviewFragmentArgs
import app.camera.filter.CameraPreviewViewModel
import com.veltelix.ads.ads.VeltelixConfigDebuggerActivity
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.custom.StrokedTextView
import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.FilterPreviewDetailFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.library.LibraryFragment
import com.veltelix.pirates.guess.filter.presentation.page.setting.SettingFragment
import com.veltelix.pirates.guess.filter.presentation.page.video_detail.MyVideoDetailFragment
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.MyVideoDetailBinding
import notification.EventLoggerFactory
import notification.NotificationConfigStore
import passcode.KeyboardAdapter
import passcode.PasscodeView
import settings.SettingsAdapter
import tracking.TrackingHolder
import videolibrary.VideoGroupAdapter
import widget.BaseCardView

/**
 * Runs one of several unrelated small actions on [arg], chosen by [kind].
 */
class SwitchInvoker(val arg: Any, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // The package URI built from the fragment's own package name points the settings
            // screen at this app; requireContext throws if the prompt is already detached.
            0 -> {
                (arg as PermissionPromptFragment).apply {
                        val intent = Intent().apply {
                            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            data = Uri.fromParts("package", requireContext().packageName, null)
                        }
                        startActivity(intent)
                        close()
                    }
                Unit
            }
            // Kinds 1, 13, 14 and 17 each return a private SharedPreferences file with its own
            // fixed name, taken from the holder's context.
            1 -> {
                (arg as TrackingHolder).context.getSharedPreferences("TrackingSharePref",Context.MODE_PRIVATE)
            }
            // A missing filterId key or a present but null value each throw
            // IllegalArgumentException, and a non-String value throws ClassCastException, so the
            // key must hold a non-null String.
            2 -> {
                val u = arg as SavedStateHandle
                if (!u.contains("filterId")) throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
                val s=u.get<Any>("filterId")as String?
                if(s==null)throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value")
                CameraPreviewFragmentArgs(s)
            }
            3 -> {
                (arg as CameraPreviewViewModel).lazyArguments.value.filterId
            }
            // Kinds 4 and 5 read the same selectedPosition, one through the fragment's view model
            // and one from the view model directly.
            4 -> {
                (arg as FilterPreviewDetailFragment).viewModel.selectedPosition
            }
            5 -> {
                (arg as FilterPreviewDetailViewModel).selectedPosition
            }
            // The dispatcher wraps LibraryFragment's onVideoClick, so the adapter's video taps
            // reach that method.
            6 -> {
                VideoGroupAdapter(FilterEventDispatcher(1, arg as LibraryFragment, LibraryFragment::class.java, "onVideoClick", "onVideoClick(Lcom/veltelix/pirates/guess/filter/domain/model/MyVideo;)V", 0, 11))
            }
            7 -> {
                (SettingsAdapter((arg as SettingFragment)::onSettingClick))
            }
            8 -> {
                LocalConfigHolder(arg as VeltelixConfigDebuggerActivity)
            }
            // Builds a new loader from the given one's annotation context and banner loader.
            9 -> {
                val s = arg as OpenAdLoader
                OpenAdLoader(s.annotationContext as AnnotationContext, s.bannerLoader as BannerLoader, 2)
            }
            // Only the first call creates AdManager; every later call returns the stored instance
            // and ignores the application passed in.
            10 -> {
                val application = arg as Application
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager(application)
                }
                AdManager.instance!!
            }
            // binding is force-unwrapped, so this kind throws NullPointerException if the fragment
            // has no view.
            11 -> {
                (arg as MyVideoDetailFragment).apply {
                    (binding!! as MyVideoDetailBinding).card.setCardBackgroundColor(resources.getColor(R.color.black_blur_2, null))
                    ViewClickHelper.hide((binding!! as MyVideoDetailBinding).progress)
                }
                Unit
            }
            12 -> {
                com.facebook.appevents.j_2((arg as EventLoggerFactory).context as Context)
            }
            13 -> {
                (arg as LocalConfigHolder).context.getSharedPreferences("VeltelixAdsLocalConfig",Context.MODE_PRIVATE)
            }
            14 -> {
                (arg as AdManager).context.getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE)
            }
            15 -> {
                com.facebook.appevents.j_2((arg as AppEventsHolder).context)
            }
            16 -> {
                FirebaseAnalytics.getInstance((arg as FirebaseHolder).context)
            }
            17 -> {
                ((arg as NotificationConfigStore).context as Context).getSharedPreferences("PREF_NOTIFICATION_CONFIG", Context.MODE_PRIVATE)
            }
            // When playing, it sets isEnded and pauses; otherwise it clears isEnded and sets
            // playWhenReady only if a player exists.
            18 -> {
                val k=arg as VideoPlayerManager
                if(k.player.isPlaying()){
                    k.isEnded=true
                    k.pause()
                }else{
                    k.isEnded=false
                    if(k.hasPlayer()){k.player.playWhenReady = true}
                }
                Unit
            }
            // Returns a new anti-aliased TextPaint copying the view's text size and typeface.
            19 -> {
                val view = arg as StrokedTextView
                TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    textSize=view.textSize
                    typeface=view.typeface
                }
            }
            // Any kind not listed, including negative ones, falls to the final branch, which
            // builds a KeyboardAdapter bound to the passcode view's onNumberSelected.
            20 -> {
                (arg as BaseCardView).refresh()
                Unit
            }
            else -> {KeyboardAdapter((arg as PasscodeView)::onNumberSelected)}
        }
    }
}

/*
 * Handles callbacks from many screens in one function-reference class: the action number and the
 * bound receiver pick what happens with the passed value. Depending on the case, the receiver is
 * cast to a fragment, a view or a handler. Most branches update a view model or state, navigate,
 * or launch an intent, and then log an analytics event. The settings branch also drives the
 * consent update flow through ConsentUpdateListener and ActionCallback. Every cast assumes the
 * caller paired the action with the right receiver and value type, so a mismatch throws at invoke
 * time.
 */
package app.filter

import ads.interstitial.AdProvider
import ads.interstitial.ConsentHelper
import ads.interstitial.ConsentUpdateListener
import databinding.LanguageSettingBinding
import app.callbacks.ActionCallback
import app.camera.filter.CountdownTimerSetter
import app.fragment.launchInViewLifecycle
import app.fragment.navigateTo
import app.fragment.runAfterAdLoad
import app.fragment.shareFile
import app.fragment.logEvent
import app.fragment.showNativeAd
import app.rating.RateAppBottomSheetFragment
import util.launchCoroutine
import androidx.core.os.bundleOf
import coroutines.internal.CoroutineErrorHandler
import passcode.PasscodeView
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.AppLanguage
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import com.veltelix.pirates.guess.filter.domain.model.Setting
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound
import com.veltelix.pirates.guess.filter.domain.model.passcode.Key
import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTime
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTime
import com.veltelix.pirates.guess.filter.presentation.page.add_filter.AddFilterFragment
import com.veltelix.pirates.guess.filter.presentation.page.add_sound.AddSoundFragment
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.library.LibraryFragment
import com.veltelix.pirates.guess.filter.presentation.page.language.LanguageSettingFragment
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment
import com.veltelix.pirates.guess.filter.presentation.page.result_share.ResultShareFragment
import com.veltelix.pirates.guess.filter.presentation.page.setting.SettingFragment
import com.veltelix.pirates.guess.filter.presentation.page.video_detail.MyVideoDetailFragment
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor arguments go straight to FunctionReferenceImpl, which exposes target as
 * receiver; only action is kept here.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class FilterEventDispatcher(
    arity: Int,
    target: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    indexValue: Int,
    val action: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, target, owner, name, signature, indexValue),
    Function1<Any?, Unit> {

    override fun invoke(
        value: Any?
    ) {
        // action is fixed at construction, so one instance always takes the same branch.
        when (action) {
            0 -> {
                val fragment = receiver as AddFilterFragment
                val filter = value as Filter
                val viewModel: FilterDetailViewModel = fragment.viewModel
                // The selection is handed to the view model's launchCoroutine, and the event is
                // logged right after that call returns.
                viewModel.launchCoroutine { viewModel.selectFilter(filter) }
                fragment.logEvent("click_choose_other_filter", null)
            }

            1 -> {
                val fragment = receiver as AddSoundFragment
                val sound = value as Sound
                // Tapping the already selected sound returns early, so neither the state nor the
                // log changes.
                if (sound.selected) return

                val stateFlow = fragment.viewModel.let {
                    // isFirst is set before the new sound is published, so anything reacting to
                    // the new selectedSound value already sees it true.
                    it.isFirst.set(true)
                    it.selectedSound
                }

                // Atomically replaces the selected sound
                var oldValue: Any?
                do {
                    // The loop repeats only when another writer changed the value between the read
                    // and compareAndSet; it ends once the new sound is stored.
                    oldValue = stateFlow.value
                } while (!stateFlow.compareAndSet(
                        oldValue, sound
                    )
                )

                // An empty url marks the no-sound entry, which is logged under its own event name.
                fragment.logEvent(
                    if (sound.url.isEmpty())
                        "click_no_sound_list"
                    else
                        "click_play_sound",
                    null
                )
            }

            // Actions 2 to 8 share one view click handler, which has to tell the buttons apart
            // from the view it receives.
            2, 3, 4, 5, 6, 7, 8 -> (receiver as CameraPreviewFragment).onClickListener(
                value as View
            )

            9 -> {
                val fragment = receiver as CameraPreviewFragment
                val recordTime = value as RecordTime
                // The record time is written to the state directly, and the log records the
                // label's text in the current locale, not its resource id.
                fragment.cameraViewModel
                    .recordTimeState
                    .value = recordTime
                fragment.logEvent(
                    "click_change_time_record",
                    mapOf(
                        Pair("time_length", fragment.getString(recordTime.label))
                    )
                )
            }

            10 -> {
                val fragment = receiver as CameraPreviewFragment
                val countdownTime = value as CountdownTime
                // The countdown change is wrapped in CountdownTimerSetter and run through
                // launchInViewLifecycle, while the log below is sent at once.
                fragment.launchInViewLifecycle(
                    CountdownTimerSetter(fragment, countdownTime)
                )
                fragment.logEvent(
                    "click_choose_other_countdown",
                    mapOf(
                        Pair("countdown_timelength", fragment.getString(countdownTime.label))
                    )
                )
            }

            11 -> {
                val fragment = receiver as LibraryFragment
                val video = value as MyVideo
                fragment.logEvent(
                    "click_detailed_my_video",
                    null
                )
                val id = video.id
                // The detail screen receives the video id as the videoId int argument.
                fragment.navigateTo(
                    R.id.myVideoDetailFragment,
                    Bundle().apply {
                        putInt("videoId", id)
                    }
                )
            }

            12 -> {
                val fragment = receiver as LanguageSettingFragment
                val language = value as AppLanguage
                fragment.viewModel.updateSelection(language.exCode)
                // The native ad is shown only on the first language change
                if (!fragment.languageChanged) {
                    // The flag is set before the ad is requested, so any later pick on this
                    // fragment skips the ad; binding!! throws if the view is already gone.
                    fragment.languageChanged = true
                    val binding = fragment.binding!! as LanguageSettingBinding
                    fragment.showNativeAd(
                        binding.nativeAdView,
                        "native_language"
                    )
                }
            }

            13, 14 -> (receiver as ResultPreviewFragment).onClickListener(
                value as View
            )

            15 -> {
                val fragment = receiver as ResultPreviewFragment
                val filterPreview = value as FilterPreview

                // Navigation lives in the block passed with the full_recommend key, and the log
                // call below does not wait for that block.
                fragment.runAfterAdLoad(
                    "full_recommend"
                ) {
                    fragment.navigateTo(
                        destinationId = R.id.addFilterFragment,
                        args = bundleOf(
                            "filterId" to filterPreview.filterId,
                            "filterName" to filterPreview.caption,
                            "default" to false
                        )
                    )
                }
                fragment.logEvent(
                    "click_choose_other_filter_preview_result",
                    null
                )
            }

            16 -> {
                val fragment = receiver as ResultShareFragment
                // Shares whatever shareUrl holds at the moment of the tap.
                fragment.shareFile(fragment.shareUrl.value)
                fragment.logEvent(
                    "click_share_video_result",
                    null
                )
            }

            17 -> {
                val fragment = receiver as SettingFragment
                when (value as Setting) {
                    Setting.LANGUAGE -> fragment.navigateTo(
                        R.id.languageSettingFragment
                    )

                    Setting.GDPR_MESSAGE -> {
                        // Without an attached activity the consent flow cannot start, so the tap
                        // is ignored.
                        val activity = fragment.activity ?: return
                        // Creates the shared AdProvider on first use so the consent helper can be
                        // read from it.
                        if (AdProvider.instance == null) {
                            AdProvider.instance = AdProvider(activity)
                        }
                        val consentHelper =
                            AdProvider.instance!!.consentHelper.value as ConsentHelper
                        // Both flags start true and are passed as the same objects to the listener
                        // and the failure callback, so the two callbacks share one state.
                        val formFlag = AtomicBoolean(true)
                        val requestFlag = AtomicBoolean(true)
                        // Ad permission and the privacy-options status are read before the update
                        // request, so the listener gets the values from before this update.
                        val canRequestAds = ConsentHelper.canRequestAds(activity)
                        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                        val isPrivacyOptionsRequired =
                            consentInformation.privacyOptionsRequirementStatus ==
                                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                        // Following the UMP callback order, the listener runs when the consent
                        // information update succeeds, and ActionCallback(17, ...) runs when it
                        // fails.
                        consentInformation.requestConsentInfoUpdate(
                            activity,
                            ConsentRequestParameters.Builder()
                                .setConsentDebugSettings(null)
                                .setTagForUnderAgeOfConsent(false)
                                .build(),
                            ConsentUpdateListener(
                                isPrivacyOptionsRequired,
                                consentHelper,
                                activity,
                                fragment,
                                requestFlag,
                                formFlag,
                                canRequestAds
                            ),
                            ActionCallback(17, requestFlag, fragment)
                        )
                    }

                    Setting.FEEDBACK -> fragment.navigateTo(
                        R.id.feedbackFragment
                    )

                    // Does nothing when the fragment has no activity.
                    Setting.SHARE_APP -> fragment.activity?.let {
                        val appName = fragment.getString(R.string.app_name)
                        try {
                            val appLink = it.packageName
                            Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, appName)
                                // trimIndent drops the blank first and last lines and the common
                                // indent. That leaves an invitation whose store link is built from
                                // the package name.
                                val message =
                                    "\n               I would like invite you to download this app\n\nhttps://play.google.com/store/apps/details?id=$appLink\n               "
                                        .trimIndent()
                                putExtra(Intent.EXTRA_TEXT, message)
                                it.startActivity(
                                    Intent.createChooser(
                                        this,
                                        "Choose one"
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Sharing is best effort; failures are ignored
                        }
                    }

                    Setting.RATE_APP -> {
                        val appName = fragment.getString(R.string.app_name)
                        // The sheet is shown on the child fragment manager only while the fragment
                        // is added and not detached; otherwise the tap does nothing.
                        if (fragment.isAdded && !fragment.isDetached) {
                            val rateBottomSheet = RateAppBottomSheetFragment()
                            rateBottomSheet.arguments = bundleOf(
                                "email" to "support@company.example",
                                "appName" to appName
                            )
                            rateBottomSheet.show(
                                fragment.childFragmentManager,
                                "RateAppBottomSheetFragment"
                            )
                        }
                    }

                    // Does nothing without a context. A failure to start the viewer, such as no
                    // app handling the link, is printed and not rethrown.
                    Setting.PRIVACY_POLICY -> fragment.context?.let {
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://company.example/privacy-policy.php")
                            )
                            it.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Forwards a throwable to the coroutine error handler.
            18 -> (receiver as CoroutineErrorHandler)
                .handle(value as Throwable)

            // Actions 19 to 21 share the video detail screen's click handler.
            19, 20, 21 -> (receiver as MyVideoDetailFragment).onClickListener(
                value as View
            )

            else -> {
                // Any action number not matched above, including negative ones, is treated as a
                // passcode key press.
                val passcodeView = receiver as PasscodeView
                val key = value as Key
                passcodeView.onNumberSelected(key)
            }
        }
    }
}

/*
 * Runs one of several actions, chosen by kind. Kind 0 passes a Sound to a SoundViewHolder's
 * selection callback, and kind 1 reacts to a change of onboarding page. Kind 2 passes a Setting to
 * a SettingViewHolder, and any other kind passes a FormError on at most once. Target and payload
 * are typed Any and are cast inside invoke, so pairing a kind with the wrong types fails with a
 * ClassCastException when the action runs, not when it is built. Only kind 1 and the FormError
 * branch read the call argument.
 */
package addsound

import ads.interstitial.OpenAdLoader
import app.fragment.logEvent
import app.util2.NativeAdLoader
import app.util2.ViewClickHelper
import com.veltelix.ads.ads.utility.OnOnboardingItemChange
import com.veltelix.pirates.guess.filter.domain.model.Setting
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound
import com.google.android.ump.FormError
import com.language_onboard.data.model.OnboardingItem
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import databinding.FragmentOnboardingBinding
import onboarding.OnboardingClickListener
import onboarding.model.OnboardingViewModel
import org.greenrobot.eventbus.EventBus
import settings.SettingViewHolder
import java.util.concurrent.atomic.AtomicBoolean

internal class ClickAction(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val holder = target as SoundViewHolder
                holder.onSoundSelected(payload as Sound)
            }
            1 -> {
                val position = p1 as Int
                val fragment = target as CommonOnBoardingModuleFragment
                // Reads the list returned by l() at the new position; a position outside that list
                // throws.
                val item = fragment.l()[position] as OnboardingItem
                // The item's type is posted on the default EventBus before any view change,
                // whichever branch follows.
                EventBus.getDefault().post(OnOnboardingItemChange(item.type))
                val isAdvertisement = item.type == "advertisement"
                // The advertisement check comes first, so an advertisement item in the last
                // position takes this branch, not the final-step branch.
                if (isAdvertisement) {
                    val handler = fragment.j
                    // A null token removes every pending callback and message on j before the
                    // controls, ad container and footer are hidden.
                    handler.removeCallbacksAndMessages(null)
                    val binding = fragment.b!! as FragmentOnboardingBinding
                    ViewClickHelper.hide(binding.pageControls)
                    ViewClickHelper.hide(binding.nativeAdContainer)
                    ViewClickHelper.hide(binding.pageFooter)
                    fragment.m(false)
                    ViewClickHelper.show(binding.adNextButton)
                    // The next button gets a new OnboardingClickListener with kind 1 each time an
                    // advertisement page is shown.
                    binding.adNextButton.setOnClickListener(OnboardingClickListener(fragment, 1))
                    (fragment.h.value as OnboardingViewModel).tracker.trackPage(item.type)
                    fragment.logEvent("show_full_native_onboarding_md")
                } else {
                    // Example with 4 items: position 3 is the final step and loads
                    // native_onboard3. Positions 0 and 1 load native_onboard1 and native_onboard2.
                    // Position 2 loads nothing but still shows the ad container.
                    val isFinalOnboardingStep = position == fragment.l().size - 1
                    if (isFinalOnboardingStep) {
                        val binding = fragment.b!! as FragmentOnboardingBinding
                        ViewClickHelper.show(binding.nativeAdContainer)
                        ViewClickHelper.show(binding.pageFooter)
                        ViewClickHelper.show(binding.pageControls)
                        ViewClickHelper.hide(binding.adNextButton)
                        fragment.m(true)
                        // Pending work on j is cleared before j is handed to the loader.
                        fragment.j.removeCallbacksAndMessages(null)
                        NativeAdLoader.load(
                            fragment.requireActivity(),
                            fragment,
                            fragment.j,
                            binding.nativeAdContainer,
                            "native_onboard3",
                            item.nativeAdsLayoutRes
                        )
                        (fragment.h.value as OnboardingViewModel).tracker.trackPage(item.type)
                        fragment.logEvent("show_onboarding_3_md")
                    } else {
                        val binding = fragment.b!! as FragmentOnboardingBinding
                        ViewClickHelper.show(binding.nativeAdContainer)
                        when (position) {
                            0 -> {
                                fragment.j.removeCallbacksAndMessages(null)
                                // For position 0 the layout comes from this action's payload, cast
                                // to Int?; the other loads use item.nativeAdsLayoutRes.
                                NativeAdLoader.load(
                                    fragment.requireActivity(),
                                    fragment,
                                    fragment.j,
                                    binding.nativeAdContainer,
                                    "native_onboard1",
                                    payload as Int?
                                )
                                fragment.logEvent("show_onboarding_1_md")
                            }
                            1 -> {
                                fragment.j.removeCallbacksAndMessages(null)
                                NativeAdLoader.load(
                                    fragment.requireActivity(),
                                    fragment,
                                    fragment.j,
                                    binding.nativeAdContainer,
                                    "native_onboard2",
                                    item.nativeAdsLayoutRes
                                )
                                fragment.logEvent("show_onboarding_2_md")
                            }
                        }
                        // Reached for every position that is neither final nor an advertisement,
                        // including positions that load no ad.
                        ViewClickHelper.show(binding.pageFooter)
                        ViewClickHelper.show(binding.pageControls)
                        ViewClickHelper.hide(binding.adNextButton)
                        fragment.m(false)
                        (fragment.h.value as OnboardingViewModel).tracker.trackPage(item.type)
                    }
                }
                // Example with 4 items: at position 2, nextPosition 3 is in range, so the label
                // follows item 3's type. At position 3, nextPosition 4 is not below 4, so the
                // label is hidden.
                val nextPosition = position + 1
                val hasNextPage = nextPosition < fragment.l().size
                if (hasNextPage) {
                    val nextItem = fragment.l().getOrNull(nextPosition) as OnboardingItem?
                    if (nextItem?.type == "advertisement") {
                        ViewClickHelper.show((fragment.b!! as FragmentOnboardingBinding).nextAdLabel)
                    } else {
                        ViewClickHelper.hide((fragment.b!! as FragmentOnboardingBinding).nextAdLabel)
                    }
                } else {
                    ViewClickHelper.hide((fragment.b!! as FragmentOnboardingBinding).nextAdLabel)
                }
            }
            2 -> {
                val item = target as SettingViewHolder
                item.onSettingClick.invoke(payload as Setting)
            }
            else -> {
                val item = p1 as FormError
                val handled = target as AtomicBoolean
                val progression = payload as OpenAdLoader
                // getAndSet(false) lets only the first call after the flag was true reach
                // onFormError. Later calls, or a flag that starts false, do nothing.
                val shouldHandle = handled.getAndSet(false)
                if (shouldHandle) {
                    progression.onFormError(item)
                }
            }
        }
    }

}

/*
 * Supplies pages to a ViewPager2 in one of two modes that the constructor fixes. Mode 0 builds
 * onboarding pages from a fixed list. Mode 1 builds filter preview pages from an AsyncListDiffer,
 * which reports list changes to this adapter through an AdapterListUpdateCallback. The type of
 * data depends on mode, and createFragment and getItemCount cast it the same way, so page count
 * and page positions come from the same source. Each page fragment receives its input as Bundle
 * arguments.
 */
package app.language.selector

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.FilterPreviewDetailFragment
import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.item.ItemPreviewDetailFragment
import com.language_onboard.data.model.OnboardingItem
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import app.filter.FilterDiffCallback
import onboarding.AdOnboardingFragment
import onboarding.ImageOnboardingFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import preview.EmptyPreviewFragment

class PreviewPagerAdapter : FragmentStateAdapter {
    /**
     * Holds a List<OnboardingItem> in mode 0 or an AsyncListDiffer<FilterPreview> in mode 1; it is
     * never reassigned after construction.
     */
    val data: Any
    val mode: Int

    constructor(fragment: FilterPreviewDetailFragment) : super(fragment) {
        this.mode = 1
        // New lists have to be submitted to this differ, because its currentList cannot be
        // modified; the differ then sends change notifications to this adapter.
        this.data = AsyncListDiffer(
            AdapterListUpdateCallback(this), AsyncDifferConfig.Builder<FilterPreview>(FilterDiffCallback<FilterPreview>(6))
                .build()
        )
    }

    constructor(fragment: CommonOnBoardingModuleFragment, onBoardingItems: List<OnboardingItem>) : super(fragment) {
        this.mode = 0
        this.data = onBoardingItems
    }

    override fun createFragment(position: Int): Fragment {
        when (this.mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val item: OnboardingItem = (this.data as List<OnboardingItem>)[position]
                // Both "image" and any unrecognized type produce an image page; only
                // "advertisement" produces an ad page, which receives only the native ad layout
                // resource id.
                return when {
                    item.type == "image"-> {
                        ImageOnboardingFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(
                                    "ONBOARDING_ITEM",
                                    item
                                )
                            }
                        }
                    }
                    item.type == "advertisement"-> {
                        AdOnboardingFragment().apply {
                            arguments = Bundle().apply {
                                putInt(
                                    "BUNDLE_NATIVE_RES ", item.nativeAdsLayoutRes
                                )
                            }
                        }
                    }
                    else -> {
                        ImageOnboardingFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(
                                    "ONBOARDING_ITEM",
                                    item
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val item = (this.data as AsyncListDiffer<FilterPreview>).currentList[position]
                val filterId = item.filterId
                // An empty filterId gives a placeholder page; any other id is passed to the detail
                // page under the key "filterId".
                return if (filterId.isEmpty()) {
                    EmptyPreviewFragment()
                } else {
                    ItemPreviewDetailFragment().apply {
                        arguments = Bundle().apply {
                            putString(
                                "filterId",
                                filterId
                            )
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        when (this.mode) {
            0 -> {
                return (this.data as List<*>).size
            }
            else -> {
                // The count comes from the differ's current list, which is the same list
                // createFragment indexes, so positions never go past it.
                return (this.data as AsyncListDiffer<*>).currentList.size
            }
        }
    }
}

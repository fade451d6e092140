// Stand-in for the separate language-onboarding module (not available): what the onboarding shows
// (the languages, its two layouts, its pages) and where it goes afterwards.
package com.language_onboard.data.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class OnboardingConfig(
    val languages: List<Language>,
    val languageLayoutId: Int,
    val onboardingLayoutId: Int,
    val items: List<OnboardingItem>,
    val nativeLanguageKey: String?,
    val nativeOnboardingKey: String?,
    val fontId: Int,
    val showLanguage: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(languages.size)
        languages.forEach { dest.writeString(it.name) }
        dest.writeInt(languageLayoutId)
        dest.writeInt(onboardingLayoutId)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(nativeLanguageKey)
        dest.writeString(nativeOnboardingKey)
        dest.writeInt(fontId)
        dest.writeInt(if (showLanguage) 1 else 0)
    }

    companion object {
        /** The app's shared creator reads what writeToParcel writes, in the same order. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingConfig> = ParcelCreator(6) as Parcelable.Creator<OnboardingConfig>
    }
}

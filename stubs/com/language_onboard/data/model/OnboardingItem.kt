// Stand-in for the separate language-onboarding module (not available): one onboarding page.
package com.language_onboard.data.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class OnboardingItem(
    val type: String?,
    val title: Int? = null,
    val image: Int? = null,
    val description: Int? = null,
    val layoutId: Int,
) : Parcelable {
    /** The native ad layout of an "advertisement" page: its layout. */
    val nativeAdsLayoutRes: Int
        get() = layoutId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        for (value in listOf(title, image, description)) {
            dest.writeInt(if (value == null) 0 else 1)
            if (value != null) dest.writeInt(value)
        }
        dest.writeInt(layoutId)
    }

    companion object {
        /** The app's shared creator reads what writeToParcel writes, in the same order. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingItem> = ParcelCreator(7) as Parcelable.Creator<OnboardingItem>
    }
}

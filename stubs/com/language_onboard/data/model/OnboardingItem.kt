// Stand-in for the separate language-onboarding module (not available): one onboarding page.
package com.language_onboard.data.model

import android.os.Parcel
import android.os.Parcelable

data class OnboardingItem(
    val type: String?,
    val title: Int? = null,
    val image: Int? = null,
    val description: Int? = null,
    val layoutId: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        for (value in listOf(title, image, description)) {
            dest.writeInt(if (value == null) 0 else 1)
            if (value != null) dest.writeInt(value)
        }
        dest.writeInt(layoutId)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingItem> {
        override fun createFromParcel(parcel: Parcel): OnboardingItem = OnboardingItem(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
        )

        override fun newArray(size: Int): Array<OnboardingItem?> = arrayOfNulls(size)
    }
}

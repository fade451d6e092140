/*
 * Describes one app entry that Gson parses from JSON keys such as icon_url and package_name. It is
 * made Parcelable by hand so it can be put into a Bundle or Intent.
 */
package com.veltelix.ads.ads.veltelix

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NativeApp(
    @SerializedName("title") val title: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("description") val description: String,
    @SerializedName("rate") val rate: Float,
    @SerializedName("size") val size: String,
    @SerializedName("cover_url") val coverUrl: String,
    @SerializedName("package_name") val packageName: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order here must match the read order in createFromParcel exactly, because
     * reordering either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(iconUrl)
        dest.writeString(description)
        dest.writeFloat(rate)
        dest.writeString(size)
        dest.writeString(coverUrl)
        dest.writeString(packageName)
    }

    companion object CREATOR : Parcelable.Creator<NativeApp> {
        /**
         * A null string read from the parcel becomes an empty string, so all non-null fields stay
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) = NativeApp(
            title = parcel.readString() ?: "",
            iconUrl = parcel.readString() ?: "",
            description = parcel.readString() ?: "",
            rate = parcel.readFloat(),
            size = parcel.readString() ?: "",
            coverUrl = parcel.readString() ?: "",
            packageName = parcel.readString() ?: ""
        )
        override fun newArray(size: Int) = arrayOfNulls<NativeApp>(size)
    }
}

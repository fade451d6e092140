/*
 * Rebuilds parcelled values for media metadata types, download requests, bundles and onboarding
 * data, with kind choosing the type. Most kinds forward to the type's own CREATOR. A few read
 * their fields directly and must mirror the writer's order exactly. newArray uses the same kind
 * numbering, so one instance acts as the creator for one type, and the two methods must be changed
 * together when a kind is added or renumbered. Codes 0 to 28 are explicit, and any other kind is
 * treated as a download request.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import android.os.Bundle
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.flac.VorbisComment
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.MlltFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.common.collect.ImmutableList
import com.language_onboard.data.model.Language
import com.language_onboard.data.model.OnboardingConfig
import com.language_onboard.data.model.OnboardingItem

// Shared creator; kind selects which parcelable type is read and allocated
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Fields are read in the order each branch lists them; a wrong kind, or a writer with a
     * different field order, yields wrong values or an exception.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                // The string is read before the int even though the constructor takes the int
                // first, because the read order must follow the parcel, not the constructor.
                val url = parcel.readString()!!
                AppInfoTable(parcel.readInt(), url)
            }
            // Delegating to the type's own CREATOR keeps its wire format defined in one place.
            1 -> EventMessage.CREATOR.createFromParcel(parcel)
            2 -> PictureFrame.CREATOR.createFromParcel(parcel)
            3 -> VorbisComment.CREATOR.createFromParcel(parcel)
            4 -> IcyHeaders.CREATOR.createFromParcel(parcel)
            5 -> IcyInfo.CREATOR.createFromParcel(parcel)
            6 -> {
                // The layout is the language count followed by that many enum names, then current
                // index, default index, item count and the items, two nullable strings, an int,
                // and an int read as a boolean. A name that matches no Language constant makes
                // valueOf throw IllegalArgumentException.
                val languageCount = parcel.readInt()
                val languages = ArrayList<Language>(languageCount).apply {
                    repeat(languageCount) { add(Language.valueOf(parcel.readString()!!)) }
                }
                val curentIndex = parcel.readInt()
                val defaultIndex = parcel.readInt()
                // Items are read through OnboardingItem.CREATOR, so their layout is whatever that
                // creator expects; a count of 0 gives an empty list.
                val itemCount = parcel.readInt()
                val items = ArrayList<OnboardingItem>(itemCount).apply {
                    repeat(itemCount) { add(OnboardingItem.CREATOR.createFromParcel(parcel)) }
                }
                OnboardingConfig(
                    languages,
                    curentIndex,
                    defaultIndex,
                    items,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }
            // Each nullable int is stored as a flag, followed by a value only when the flag is
            // non-zero: 0 gives null and reads nothing more, while 1 then 42 gives 42. Kotlin
            // evaluates the arguments left to right, which keeps the reads in parcel order.
            7 -> OnboardingItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
            8 -> ApicFrame.CREATOR.createFromParcel(parcel)
            9 -> BinaryFrame.CREATOR.createFromParcel(parcel)
            10 -> ChapterFrame.CREATOR.createFromParcel(parcel)
            11 -> ChapterTocFrame.CREATOR.createFromParcel(parcel)
            12 -> CommentFrame.CREATOR.createFromParcel(parcel)
            13 -> GeobFrame.CREATOR.createFromParcel(parcel)
            14 -> InternalFrame.CREATOR.createFromParcel(parcel)
            15 -> MlltFrame.CREATOR.createFromParcel(parcel)
            16 -> PrivFrame.CREATOR.createFromParcel(parcel)
            // Reads the id, a nullable description and a string array copied into an immutable
            // list; a null id or array throws.
            17 -> TextInformationFrame(parcel.readString()!!, parcel.readString(), ImmutableList.copyOf(parcel.createStringArray()!!))
            18 -> UrlLinkFrame.CREATOR.createFromParcel(parcel)
            19 -> MdtaMetadataEntry.CREATOR.createFromParcel(parcel)
            20 -> MotionPhotoMetadata.CREATOR.createFromParcel(parcel)
            21 -> SmtaMetadataEntry.CREATOR.createFromParcel(parcel)
            22 -> PrivateCommand.CREATOR.createFromParcel(parcel)
            23 -> SpliceInsertCommand.CREATOR.createFromParcel(parcel)
            // SpliceNullCommand carries no fields, so nothing is read from the parcel.
            24 -> SpliceNullCommand()
            25 -> SpliceScheduleCommand.CREATOR.createFromParcel(parcel)
            26 -> TimeSignalCommand.CREATOR.createFromParcel(parcel)
            // This VorbisComment is a different class from the one at kind 3, despite the same
            // simple name.
            27 -> com.google.android.exoplayer2.metadata.vorbis.VorbisComment.CREATOR.createFromParcel(parcel)
            // The navigation library keeps a back-stack entry's saved state as a Bundle.
            28 -> parcel.readBundle(ParcelCreator::class.java.classLoader)!!
            else -> DownloadRequest.CREATOR.createFromParcel(parcel)
        }
    }

    /**
     * Returns an array whose runtime element type matches kind, so the array holds the same class
     * that createFromParcel produces; the unchecked cast only widens the static type, which array
     * covariance allows.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<AppInfoTable>(size)
            1 -> arrayOfNulls<EventMessage>(size)
            2 -> arrayOfNulls<PictureFrame>(size)
            3 -> arrayOfNulls<VorbisComment>(size)
            4 -> arrayOfNulls<IcyHeaders>(size)
            5 -> arrayOfNulls<IcyInfo>(size)
            6 -> arrayOfNulls<OnboardingConfig>(size)
            7 -> arrayOfNulls<OnboardingItem>(size)
            8 -> arrayOfNulls<ApicFrame>(size)
            9 -> arrayOfNulls<BinaryFrame>(size)
            10 -> arrayOfNulls<ChapterFrame>(size)
            11 -> arrayOfNulls<ChapterTocFrame>(size)
            12 -> arrayOfNulls<CommentFrame>(size)
            13 -> arrayOfNulls<GeobFrame>(size)
            14 -> arrayOfNulls<InternalFrame>(size)
            15 -> arrayOfNulls<MlltFrame>(size)
            16 -> arrayOfNulls<PrivFrame>(size)
            17 -> arrayOfNulls<TextInformationFrame>(size)
            18 -> arrayOfNulls<UrlLinkFrame>(size)
            19 -> arrayOfNulls<MdtaMetadataEntry>(size)
            20 -> arrayOfNulls<MotionPhotoMetadata>(size)
            21 -> arrayOfNulls<SmtaMetadataEntry>(size)
            22 -> arrayOfNulls<PrivateCommand>(size)
            23 -> arrayOfNulls<SpliceInsertCommand>(size)
            24 -> arrayOfNulls<SpliceNullCommand>(size)
            25 -> arrayOfNulls<SpliceScheduleCommand>(size)
            26 -> arrayOfNulls<TimeSignalCommand>(size)
            27 -> arrayOfNulls<com.google.android.exoplayer2.metadata.vorbis.VorbisComment>(size)
            28 -> arrayOfNulls<Bundle>(size)
            else -> arrayOfNulls<DownloadRequest>(size)
        } as Array<Any?>
    }
}

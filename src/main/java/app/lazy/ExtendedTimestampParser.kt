/*
 * Callback for a zip extra-field walk that acts only on the extended timestamp extra (id 0x5455).
 * It writes the times it finds into shared refs, which the caller reads after the walk.
 */
package app.lazy

import okio.BufferedSource
import java.io.IOException
import kotlin.jvm.internal.Ref

internal class ExtendedTimestampParser(
  @JvmField val source: BufferedSource,
  @JvmField val lastModifiedAtMillis: Ref.ObjectRef<Long?>,
  @JvmField val lastAccessedAtMillis: Ref.ObjectRef<Long?>,
  @JvmField val createdAtMillis: Ref.ObjectRef<Long?>,
) : (Int, Long) -> Unit {

  override fun invoke(headerId: Int, dataSize: Long) {
    if (headerId != 0x5455) return

    // The flag byte says which 4-byte times follow. For example, flags 0x05 needs 1 + 4 + 4 = 9
    // bytes, and a shorter extra fails before anything past the flags is read.
    if (dataSize < 1) throw IOException("bad zip: extended timestamp extra too short")
    val flags: Int = source.readByte().toInt()
    val hasModificationTime: Boolean = (flags and 0x01) == 0x01
    val hasAccessTime: Boolean = (flags and 0x02) == 0x02
    val hasCreationTimeTime: Boolean = (flags and 0x04) == 0x04
    var requiredSize: Long = 1L
    if (hasModificationTime) requiredSize += 4L
    if (hasAccessTime) requiredSize += 4L
    if (hasCreationTimeTime) requiredSize += 4L
    if (dataSize < requiredSize) throw IOException("bad zip: extended timestamp extra too short")

    // Values are read in flag-bit order as little-endian seconds. Multiplying by 1000L widens to
    // Long, so large times do not overflow Int.
    if (hasModificationTime) lastModifiedAtMillis.element = source.readIntLe() * 1000L
    if (hasAccessTime) lastAccessedAtMillis.element = source.readIntLe() * 1000L
    if (hasCreationTimeTime) createdAtMillis.element = source.readIntLe() * 1000L
  }
}

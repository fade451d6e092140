/*
 * Callback for the zip64 extra (id 0x0001). For each header value equal to 0xFFFFFFFF, it reads a
 * 64-bit little-endian replacement from the extra, in the order size, compressed size, offset, and
 * shares the results through the refs.
 */
package app.lazy

import okio.BufferedSource
import java.io.IOException
import kotlin.jvm.internal.Ref

internal class Zip64ExtraParser(
  @JvmField val zip64Seen: Ref.BooleanRef,
  @JvmField val extraLimit: Long,
  @JvmField val size: Ref.LongRef,
  @JvmField val source: BufferedSource,
  @JvmField val compressedSizeField: Ref.LongRef,
  @JvmField val localHeaderOffset: Ref.LongRef,
) : (Int, Long) -> Unit {

  override fun invoke(headerId: Int, dataSize: Long) {
    if (headerId != 0x0001) return
    // The shared zip64Seen flag makes a second zip64 extra in the same walk throw.
    if (zip64Seen.element) throw IOException("bad zip: zip64 extra repeated")
    zip64Seen.element = true

    // extraLimit is the smallest data size the caller accepts for this extra.
    if (dataSize < extraLimit) throw IOException("bad zip: zip64 extra too short")
    // A 32-bit field holding 0xFFFFFFFF means the real value follows in this extra.
    size.element = if (size.element == 0xFFFFFFFFL) source.readLongLe() else size.element
    compressedSizeField.element = if (compressedSizeField.element == 0xFFFFFFFFL) source.readLongLe() else 0L
    localHeaderOffset.element = if (localHeaderOffset.element == 0xFFFFFFFFL) source.readLongLe() else 0L
  }
}

/*
 * Tree node for one zip entry: its path, compressed size, modification time and header offset,
 * plus a children list. The one-argument constructor makes a directory placeholder with -1 values
 * and no time.
 */
package app.lazy

import okio.Path

class ZipEntry(
  @JvmField val canonicalPath: Path,

  @JvmField val isDirectory: Boolean,

  comment: String,

  size: Long,

  @JvmField val compressedSize: Long,

  crc: Int,

  @JvmField val lastModifiedAtMillis: Long?,

  @JvmField val offset: Long,
) {
  constructor(canonicalPath: Path) : this(canonicalPath, true, "", -1L, -1L, -1, null, -1L)

  @JvmField
  val children = ArrayList<ZipEntry>()
}

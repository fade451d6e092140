/*
 * Read-only okio FileSystem that exposes class-loader resources by searching a lazily built list
 * of (file system, base path) roots. Each path passes PathFilter, is canonicalized against ROOT,
 * and is resolved under every root's base in order. Lookups return the first hit, while listings
 * merge all roots. source bypasses the roots and reads straight from the class loader. Every write
 * operation throws IOException.
 */
package app.lazy

import java.io.FileNotFoundException
import java.io.IOException
import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.Sink
import okio.source
import pathfilter.PathFilter

class ZipFileSystem(@JvmField val classLoader: ClassLoader) : FileSystem() {

  @JvmField
  val systemFileSystem: FileSystem = FileSystem.SYSTEM

  // Pairs of a nested file system and the base path inside it.
  @JvmField
  val roots: Lazy<List<Pair<FileSystem, Path>>> = lazy(ResourceRootsLoader(this, 0))

  /**
   * Normalizing resolution folds "..", so "a/../b" is looked up as "b". The first root that has
   * metadata wins, so earlier roots shadow later ones.
   */
  override fun metadataOrNull(path: Path): FileMetadata? {
    if (!PathFilter.accepts(path)) return null

    val canonicalPath = ROOT.resolve(path, true).relativeTo(ROOT)
    val canonicalPathString = canonicalPath.toString()

    for ((fileSystem, toplevelCanonicalPath) in roots.value) {
      val nestedPath = toplevelCanonicalPath.resolve(canonicalPathString)
      val metadata = fileSystem.metadataOrNull(nestedPath) ?: continue
      return metadata
    }

    return null
  }

  /**
   * A FileNotFoundException from one root only moves the search on to the next root. Other
   * IOExceptions propagate at once.
   */
  override fun openReadOnly(file: Path): FileHandle {
    if (!PathFilter.accepts(file)) throw FileNotFoundException("file not found: $file")

    val canonicalPath = ROOT.resolve(file, true).relativeTo(ROOT)
    val canonicalPathString = canonicalPath.toString()

    for ((fileSystem, toplevelCanonicalPath) in roots.value) {
      try {
        val nestedPath = toplevelCanonicalPath.resolve(canonicalPathString)
        return fileSystem.openReadOnly(nestedPath)
      } catch (_: FileNotFoundException) {
      }
    }

    throw FileNotFoundException("file not found: $file")
  }

  /**
   * A null stream from getResourceAsStream becomes FileNotFoundException.
   */
  override fun source(file: Path): okio.Source {
    if (!PathFilter.accepts(file)) throw FileNotFoundException("file not found: $file")
    val relativePath = ROOT.resolve(file, true).relativeTo(ROOT).toString()
    return classLoader.getResourceAsStream(relativePath)?.source()
      ?: throw FileNotFoundException("file not found: $file")
  }

  /**
   * Only normalizes against ROOT and does not check that the path exists.
   */
  override fun canonicalize(path: Path): Path = ROOT.resolve(path, true)

  override fun list(dir: Path): List<Path> = listOrNull(dir) ?: throw FileNotFoundException("file not found: $dir")

  // The names under dir in every root, merged; null when no root has the directory.
  override fun listOrNull(dir: Path): List<Path>? {
    val relativePath = canonicalize(dir).relativeTo(ROOT).toString()
    // The LinkedHashSet drops names repeated across roots and keeps first-seen order.
    val result = LinkedHashSet<Path>()
    var found = false
    for ((fileSystem, base) in roots.value) {
      val nestedDir = base.resolve(relativePath)
      val names = fileSystem.listOrNull(nestedDir) ?: continue
      found = true
      // Each child is made relative to the root's nested directory and re-based onto the canonical
      // dir. For example, base/x/y listed for dir /x becomes /x/y. Names rejected by PathFilter
      // are skipped.
      for (name in names) if (PathFilter.accepts(name)) result.add(canonicalize(dir).resolve(name.relativeTo(nestedDir)))
    }
    // found separates an empty directory, which gives an empty list, from a missing one, which
    // gives null.
    return if (found) result.toList() else null
  }

  /**
   * Every mutating call throws IOException, so the roots are never changed through this file
   * system.
   */
  override fun openReadWrite(file: Path, mustCreate: Boolean, mustExist: Boolean): FileHandle = throw IOException("resources are read-only")

  override fun sink(file: Path, mustCreate: Boolean): Sink = throw IOException("$this is read-only")

  override fun appendingSink(file: Path, mustExist: Boolean): Sink = throw IOException("$this is read-only")

  override fun createDirectory(dir: Path, mustCreate: Boolean): Unit = throw IOException("$this is read-only")

  override fun atomicMove(source: Path, target: Path): Unit = throw IOException("$this is read-only")

  override fun delete(path: Path, mustExist: Boolean): Unit = throw IOException("$this is read-only")

  override fun createSymlink(source: Path, target: Path): Unit = throw IOException("$this is read-only")

  companion object {
    // relativeTo(ROOT) turns "/a/b" into "a/b", which is the form used for nested lookups and by
    // the class loader.
    @JvmField
    val ROOT: Path = "/".toPath(false)
  }
}

package app.lazy

import ads.interstitial.FileMetadata
import fileio.FileSystem
import fileio.Path2
import fileio.Source
import java.io.FileNotFoundException
import pathfilter.PathFilter
import paths.PathParser

/**
 * Lookups try each root in list order; the first root that has the path supplies the result.
 */
class ZipFileSystem(@JvmField val classLoader: ClassLoader) : FileSystem() {

  @JvmField
  val systemFileSystem: FileSystem = FileSystem.SYSTEM

  // Pairs of a nested file system and the base path inside it.
  @JvmField
  val roots: Lazy<List<Pair<FileSystem, Path2>>> = lazy(ResourceRootsLoader(this, 0))

  override fun metadataOrNull(path: Path2): FileMetadata? {
    if (!PathFilter.accepts(path)) return null

    // The path is anchored at ROOT, then made relative to it, so each root's base path can be
    // resolved against it.
    val canonicalPath = PathResolver.resolve(ROOT, path, true).relativeTo(ROOT)
    val canonicalPathString = canonicalPath.bytes.utf8()

    for ((fileSystem, toplevelCanonicalPath) in roots.value) {
      val nestedPath = toplevelCanonicalPath.resolve(canonicalPathString)
      // A null from one root only means "not here"; the next root is tried.
      val metadata = fileSystem.metadataOrNull(nestedPath) ?: continue
      return metadata
    }

    return null
  }

  override fun openReadOnly(file: Path2): Source {
    if (!PathFilter.accepts(file)) throw FileNotFoundException("file not found: $file")

    val canonicalPath = PathResolver.resolve(ROOT, file, true).relativeTo(ROOT)
    val canonicalPathString = canonicalPath.bytes.utf8()

    for ((fileSystem, toplevelCanonicalPath) in roots.value) {
      try {
        val nestedPath = toplevelCanonicalPath.resolve(canonicalPathString)
        return fileSystem.openReadOnly(nestedPath)
      } catch (_: FileNotFoundException) {
      }
    }

    throw FileNotFoundException("file not found: $file")
  }

  companion object {
    @JvmField
    val ROOT: Path2 = PathParser.parse("/", false)
  }
}

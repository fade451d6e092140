// Stand-in for okio's private resource-path filter (ResourceFileSystem.keepPath), which the
// library does not expose: class files are not served as resources.
package pathfilter

import okio.Path

object PathFilter {
  fun accepts(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}

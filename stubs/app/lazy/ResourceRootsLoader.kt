// Stand-in for okio's private classpath-roots lambda of its resource file system: the roots of
// the class loader, directories through the system file system and jars opened as zip files.
package app.lazy

import java.io.File
import java.net.URI
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.openZip

class ResourceRootsLoader(private val fileSystem: ZipFileSystem, private val kind: Int) : () -> List<Pair<FileSystem, Path>> {
  override fun invoke(): List<Pair<FileSystem, Path>> {
    val loader = fileSystem.classLoader
    val directories = loader.getResources("").toList()
      .filter { it.protocol == "file" }
      .map { FileSystem.SYSTEM to File(it.toURI()).toOkioPath() }
    val jars = loader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull {
      val url = it.toString()
      val end = url.lastIndexOf('!')
      if (!url.startsWith("jar:file:") || end == -1) return@mapNotNull null
      FileSystem.SYSTEM.openZip(File(URI.create(url.substring("jar:".length, end))).toOkioPath()) to ZipFileSystem.ROOT
    }
    return directories + jars
  }
}

/* Stand-ins for Media3's parsing loadable and the loader's unexpected error (renamed package upstream). */
package upstream

import android.net.Uri

class UnexpectedLoaderException(cause: Throwable?) : java.io.IOException(cause)

class DataSpec(@JvmField val uri: Uri)

class ParsingLoadable(@JvmField val dataSource: DataSource, uri: Uri, @JvmField val type: Int, @JvmField val parser: Any?) : Loadable {
    class DataSource {
        @JvmField var lastOpenedUri: Uri? = null
    }

    @JvmField val dataSpec = DataSpec(uri)
    @JvmField val loadTaskId = nextId++
    @JvmField var result: Any? = null

    companion object {
        private var nextId = 0L
    }
}

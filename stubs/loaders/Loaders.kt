/*
 * Stand-ins for Glide's model-loader factories under the renamed package loaders, as
 * app.mediation.TypedHolder builds them: an asset or a content-uri loader over a fetcher factory.
 */
package loaders

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.e_2

interface DataLoader

class LoaderRegistry

interface LoaderFactory {
    fun build(registry: LoaderRegistry): DataLoader
}


interface UriFetcherFactory {
    fun buildUriFetcher(uri: Uri): e_2
}

class AssetDataLoader(private val kind: Int, @JvmField val assets: AssetManager, @JvmField val factory: AssetFetcherFactory) : DataLoader

class UriDataLoader(@JvmField val factory: UriFetcherFactory) : DataLoader

class Defaults

interface ModelLoader

interface ModelLoaderFactory {
    fun createFactory(config: Defaults?): ModelLoader
}

interface ConsentLogger {
    fun createDataFetcher(uri: Uri?): e_2
}

class AssetUriLoader(private val kind: Int, @JvmField val assets: AssetManager, @JvmField val factory: Any?) : ModelLoader

class UriLoader(@JvmField val factory: Any?) : ModelLoader

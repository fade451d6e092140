/*
 * Stand-ins for Glide's model loaders under the renamed package modelload, as the copied loader
 * factories (app.ads3.ServiceAdapter kinds 24, 25 and others) build them.
 */
package modelload

import android.content.res.Resources

interface ModelLoader

interface ModelLoaderFactory {
    fun build(multiFactory: MultiModelLoaderFactory?): ModelLoader
}

class MultiModelLoaderFactory {
    fun build(modelClass: Class<*>, dataClass: Class<*>): ModelLoader = object : ModelLoader {}
}

class ModelCache(private val size: Int) {
    val entries = LinkedHashMap<Any?, Any?>()
}

class CachedModelLoader(@JvmField val cache: ModelCache, private val kind: Int) : ModelLoader

class ResourceUriLoader(@JvmField val resources: Resources, @JvmField val uriLoader: ModelLoader) : ModelLoader

// Stand-in for ExoPlayer's package-private cached-content record of its cache index, which the
// copied index storage (cache.CacheStore, cache.DiskCacheStore) keeps: an id, a resource key and
// the resource's metadata.
package cache;

public final class CachedContent {
    public final int id;
    public final String key;
    public CacheMetadata value;

    public CachedContent(int id, String key, CacheMetadata value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }
}

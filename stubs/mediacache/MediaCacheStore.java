// Stand-in for the entry callbacks of Media3's package-private cache-index storage, which the
// copied index storage (cache.DiskCacheStore) implements for its media kind.
package mediacache;

import cache.CachedContent;

public interface MediaCacheStore {
    void onEntryEdited(CachedContent content, boolean removed);

    void onEntryCommitted(CachedContent content);
}

package cache;

import java.util.Comparator;

public final class CacheEntryComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        long j = ((CacheEntry) obj).timestamp;
        long j2 = ((CacheEntry) obj2).timestamp;
        return j - j2 == 0 ? ((CacheEntry) obj).compareKeys((CacheEntry) obj2) : j < j2 ? -1 : 1;
    }
}

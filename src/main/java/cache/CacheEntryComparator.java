/*
 * Orders cache spans by last-touch time, oldest first, and breaks ties with the spans' own
 * compareTo.
 */
package cache;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.util.Comparator;

public final class CacheEntryComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        long j = ((CacheSpan) obj).lastTouchTimestamp;
        long j2 = ((CacheSpan) obj2).lastTouchTimestamp;
        // j - j2 is zero exactly when the two timestamps are equal, even if the subtraction
        // overflows.
        return j - j2 == 0 ? ((CacheSpan) obj).compareTo((CacheSpan) obj2) : j < j2 ? -1 : 1;
    }
}

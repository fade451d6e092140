// Stand-in for ExoPlayer's content metadata in the shape the copied cache index reads
// (cache.ExoLengthSource, cache.DiskCacheStore): named byte values, changed by a mutations set,
// equal and hashed by content.
package cache;

import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CacheMetadata implements ExoLengthSource {
    public static final CacheMetadata EMPTY = new CacheMetadata(Collections.emptyMap());

    public final Map<String, byte[]> values;

    public CacheMetadata(Map<String, byte[]> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    /** A copy with the mutations' removals and then its edits applied. */
    public CacheMetadata withMutations(ContentMetadataMutations mutations) {
        HashMap<String, byte[]> copy = new HashMap<>(values);
        for (String name : mutations.getRemovedValues()) copy.remove(name);
        for (Map.Entry<String, Object> edit : mutations.getEditedValues().entrySet()) {
            Object value = edit.getValue();
            byte[] bytes = value instanceof Long ? ByteBuffer.allocate(8).putLong((Long) value).array()
                    : value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8)
                    : (byte[]) value;
            copy.put(edit.getKey(), bytes);
        }
        // A new object comes back even when the mutations change nothing, unlike ExoPlayer's
        // DefaultContentMetadata, which returns itself in that case.
        return new CacheMetadata(copy);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CacheMetadata)) return false;
        Map<String, byte[]> other = ((CacheMetadata) obj).values;
        if (other.size() != values.size()) return false;
        for (Map.Entry<String, byte[]> entry : values.entrySet()) {
            if (!Arrays.equals(entry.getValue(), other.get(entry.getKey()))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<String, byte[]> entry : values.entrySet()) {
            hash += entry.getKey().hashCode() ^ Arrays.hashCode(entry.getValue());
        }
        return hash;
    }
}

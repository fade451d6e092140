/*
 * Reads the exo_len bytes as a big-endian long, returning -1 when absent. The argument must be a
 * CacheMetadata.
 */
package cache;

import java.nio.ByteBuffer;

public interface ExoLengthSource {
    public static long getExoLength(ExoLengthSource cacheMetadata) {
        byte[] value = (byte[]) ((CacheMetadata) cacheMetadata).values.get("exo_len");
        if (value != null) {
            // Fewer than eight bytes make getLong throw BufferUnderflowException.
            return ByteBuffer.wrap(value).getLong();
        }
        return -1L;
    }
}

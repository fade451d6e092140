// Stand-in for ExoPlayer's private metadata coding of its cache index, which the copied index
// storage (cache.DiskCacheStore) calls: a count, then per value its name, length and bytes.
package cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class MetadataCodec {
    private MetadataCodec() {}

    public static CacheMetadata readMetadata(DataInputStream input) throws IOException {
        int count = input.readInt();
        HashMap<String, byte[]> values = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String name = input.readUTF();
            int length = input.readInt();
            if (length < 0) throw new IOException("Invalid value size: " + length);
            byte[] value = new byte[length];
            input.readFully(value);
            values.put(name, value);
        }
        return new CacheMetadata(values);
    }

    public static void writeMetadata(CacheMetadata metadata, DataOutputStream output) throws IOException {
        output.writeInt(metadata.values.size());
        for (Map.Entry<String, byte[]> entry : metadata.values.entrySet()) {
            output.writeUTF(entry.getKey());
            output.writeInt(entry.getValue().length);
            output.write(entry.getValue());
        }
    }
}

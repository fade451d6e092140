// Stand-in for ExoPlayer's package-private reusable buffered stream, which the copied index
// storage (cache.DiskCacheStore) writes through: a buffer that can be pointed at a new stream
// after it is closed. The second argument is the kind of the copy that made it.
package cache;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileBridge extends BufferedOutputStream {
    private final int kind;
    private boolean closed;

    public FileBridge(OutputStream out, int kind) {
        super(out);
        this.kind = kind;
    }

    @Override
    public void close() throws IOException {
        closed = true;
        try {
            flush();
        } finally {
            out.close();
        }
    }

    /** Points the buffer at a new stream; only allowed once the previous one is closed. */
    public void reset(OutputStream out) {
        if (!closed) throw new IllegalStateException("the previous stream is still open");
        this.out = out;
        count = 0;
        closed = false;
    }
}

/*
 * LruCache of String keys to Bitmaps that counts each entry by getAllocationByteCount, so the
 * constructor's capacity is a budget in bytes.
 */
package app.image;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache {
    @Override
    public final int sizeOf(Object obj, Object obj2) {
        String key = (String) obj;
        Bitmap value = (Bitmap) obj2;
        return value.getAllocationByteCount();
    }

    public BitmapLruCache(int i) {
        super(i);
    }
}

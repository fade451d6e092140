/*
 * A MediaResource for an image whose bitmap sits either in the inherited bitmap field or, after
 * cacheBitmap, only in one LruCache shared by every instance under its url. The cached flag
 * chooses which place getBitmap reads and also takes part in equals and hashCode.
 */
package app.image;

import resource.MediaResource;

import android.graphics.Bitmap;

import java.util.Objects;

public final class ImageData extends MediaResource {
    /**
     * 31457280 bytes is 30 MiB, shared by all ImageData instances.
     */
    public static volatile BitmapLruCache bitmapCache = new BitmapLruCache(31457280);
    public volatile boolean cached;

    public ImageData(String url) {
        super(url);
    }

    // Moves the held bitmap into the shared cache, keyed by url.
    public final void cacheBitmap() {
        if (true == this.cached) {
            return;
        }
        // The flag is set even when no bitmap is held, and from then on getBitmap only asks the
        // cache.
        this.cached = true;
        Bitmap bitmap = (Bitmap)this.bitmap;
        if (bitmap != null) {
            this.bitmap = null;
            bitmapCache.put(this.url, bitmap);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ImageData.class != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        ImageData imageData = (ImageData) obj;
        return this.cached == imageData.cached;
    }

    public final Bitmap getBitmap() {
        // Once cached, this can return null if the cache has evicted the entry for this url.
        return this.cached
                ? (Bitmap) bitmapCache.get(this.url)
                : (Bitmap) this.bitmap;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(super.hashCode()), Boolean.valueOf(this.cached));
    }

    @Override
    public final String toString() {
        return "ImageData{url='" + this.url + "', width=" + this.width + ", height=" + this.height + ", bitmap=" + getBitmap() + "}";
    }
}

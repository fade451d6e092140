/*
 * Wraps an app ImageData so the Google Mobile Ads SDK can use it as a native ad image. The
 * constructor turns the bitmap, if one exists, into a drawable and parses the url into a Uri, and
 * the getters hand these back with a fixed scale.
 */
package ads.nativeimage;

import app.image.ImageData;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeAdImageAdapter extends NativeAd.Image {
    /**
     * Stays null when the image data has no bitmap, so getDrawable returns null in that case.
     */
    public BitmapDrawable drawable;
    public final Uri uri;

    public NativeAdImageAdapter(ImageData imageData, Resources resources) {
        Bitmap bitmap = imageData.getBitmap();
        if (bitmap != null) {
            this.drawable = new BitmapDrawable(resources, bitmap);
        }
        // Runs whether or not a bitmap was found, so the Uri is always set.
        this.uri = Uri.parse(imageData.url);
    }

    @Override // com.google.android.gms.ads.formats.NativeAd.Image
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override // com.google.android.gms.ads.formats.NativeAd.Image
    public final double getScale() {
        // The scale is fixed at 1 for every image.
        return 1.0d;
    }

    @Override // com.google.android.gms.ads.formats.NativeAd.Image
    public final Uri getUri() {
        return this.uri;
    }
}

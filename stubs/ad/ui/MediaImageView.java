// Stand-in for myTarget's media image view: shows an image's bitmap.
package ad.ui;

import android.content.Context;
import android.widget.ImageView;
import app.image.ImageData;

public class MediaImageView extends ImageView {
    public MediaImageView(Context context) {
        super(context);
    }

    public void setImageData(ImageData image) {
        setImageBitmap(image == null ? null : image.getBitmap());
    }
}

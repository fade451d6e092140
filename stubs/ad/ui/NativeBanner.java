/* Stand-in for myTarget's native banner model (its image). */
package ad.ui;

import app.image.ImageData;

public class NativeBanner extends AdUnit2 {
    public ImageData image;
}

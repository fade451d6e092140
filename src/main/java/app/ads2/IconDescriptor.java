/*
 * Describes an image view as an obstruction of kind OTHER, holding it through a WeakViewRef
 * together with its canonical class name and a fixed label.
 */
package app.ads2;

import android.widget.ImageView;

public final class IconDescriptor {

    public final WeakViewRef viewHolder;
    public final ObstructionKind viewType;
    public final String viewClassName;
    public final String label;

    public IconDescriptor(ImageView imageView) {
        this.viewType = ObstructionKind.OTHER;
        this.viewHolder = new WeakViewRef(imageView);
        this.viewClassName = imageView.getClass().getCanonicalName();
        this.label = "Industry Icon";
    }
}

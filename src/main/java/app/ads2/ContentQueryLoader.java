/*
 * Exposes a ContentResolver publicly, passing the context and the value 1 to the ContextComponent
 * constructor.
 */
package app.ads2;

import android.content.ContentResolver;
import android.content.Context;
import app.base.ContextComponent;

public final class ContentQueryLoader extends ContextComponent {

    public final ContentResolver contentResolver;

    public ContentQueryLoader(Context context, ContentResolver contentResolver) {
        super(context, 1);
        this.contentResolver = contentResolver;
    }
}
